/* Models that the small actions read: a chat list's page state, contacts, pinned messages and the wallet's address options. */
package app.model

import app.history.MessageRecord

/** The messages a chat list shows, and whether it is loading more or has reached the first one. */
data class ChatListState(
    @JvmField val messages: List<MessageRecord> = emptyList(),
    @JvmField val loading: Boolean = false,
    @JvmField val endReached: Boolean = false,
)

/** A contact in a list. */
data class ContactEntry(@JvmField val id: String, @JvmField val name: String)

/** A contact's profile. */
data class ContactInfo(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val birthday: String? = null,
    @JvmField val phone: String? = null,
    @JvmField val email: String? = null,
)

/** A withdrawal address the user can pick. */
data class AddressOption(@JvmField val address: String)
