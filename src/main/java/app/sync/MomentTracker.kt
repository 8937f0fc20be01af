/* The moments that notifications announced and that the user has not opened yet, newest first. */
package app.sync

import kotlinx.coroutines.flow.MutableStateFlow

object MomentTracker {
    @JvmField
    val moments = MutableStateFlow<List<String>>(emptyList())

    @JvmStatic
    fun recordMoment(momentId: String) {
        moments.value = listOf(momentId) + moments.value.filter { it != momentId }
    }
}
