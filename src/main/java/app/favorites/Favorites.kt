/*
 * The favourites' and tags' side of the view model: the notice a favourite or tag shows, the account's tags in
 * order, and how long a just-sent message is waited for before it can be put into the favourites.
 */
package app.favorites

import app.data.ContactTag

typealias FavoritesViewModel = app.chat2.ChatViewModel

data class FavoritesUiState(val notice: String? = null, val tags: List<ContactTag> = emptyList())

/** Tags in name order, then by id. */
class TagComparator : Comparator<ContactTag> {
    override fun compare(left: ContactTag, right: ContactTag): Int =
        compareValuesBy(left, right, ContactTag::name, ContactTag::id)
}

/** The waits before each lookup of a just-sent message's server id: at once, then after 0.5 s and 1.5 s. */
val syncRetryDelaysMs: List<Long> = listOf(0L, 500L, 1500L)
