/* A file or photo picked to send into the chat, and who is told once one was picked. */
package app.media

import android.net.Uri

data class PickedMedia(@JvmField val uri: Uri, @JvmField val name: String, @JvmField val mimeType: String)

interface PickCallback {
    /** Takes the picked item; true when it was taken. */
    fun deliver(media: PickedMedia): Boolean

    /** The pick is over. */
    fun complete()
}
