/*
 * Clears a loading flag at once and, only for refreshes, sets it again after delayMillis.
 */
package app.chat2

import kotlinx.coroutines.delay

internal suspend inline fun ChatViewModel.updateLoadingFlag(
    isRefresh: Boolean,
    delayMillis: Long,
    crossinline update: (Boolean) -> Unit,
) {
    update(false)
    if (isRefresh) {
        delay(delayMillis)
        update(true)
    }
}
