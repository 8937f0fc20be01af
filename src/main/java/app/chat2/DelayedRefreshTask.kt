/*
 * Waits, clears refreshJob, then reloads only if the user, session, refresh permission, idle
 * loading and store readiness all still hold; a null accountStore passes.
 */
package app.chat2

internal suspend fun ChatViewModel.runDelayedRefresh(
    delayMillis: Long,
    owner: String,
    expectedSessionId: Long,
    keepPage: Boolean,
    ignoreFailure: Boolean,
) {
    kotlinx.coroutines.delay(delayMillis)
    refreshJob = null
    if (owner != currentUserId.value || expectedSessionId != sessionId || !refreshAllowed.value || loadInProgress || accountStore?.isReady() == false) return
    reload(keepPage, ignoreFailure, true)
}
