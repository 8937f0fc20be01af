/* An image message to save to the gallery: its message and the file it was fetched to. */
package app.model

data class ImageMessage(@JvmField val messageId: String, @JvmField val name: String, @JvmField val path: String)
