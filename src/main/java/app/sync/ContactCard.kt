/* A contact card to send into a chat: whose card it is and the name it shows. */
package app.sync

data class ContactCard(@JvmField val userId: String, @JvmField val name: String)
