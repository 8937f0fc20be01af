/*
 * Waits for both jobs to finish, then posts a session runnable to the active session's executor
 * and cancels the channel's pending request. If this view model owns the session, it then waits
 * for the session holder to be disposed.
 */
package app.chat2

import app.openim.session.SessionCallback
import app.openim.session.ChatSessionImpl
import app.openim.session.SessionRunnable
import kotlinx.coroutines.Job

suspend fun ChatViewModel.disposeJobs(firstJob: Job?, secondJob: Job?) {
    firstJob?.join()
    secondJob?.join()
    val activeChannel = channel
    if (activeChannel != null) {
        val session = activeChannel.activeSession()
        if (session != null) {
            val sessionImpl = session as ChatSessionImpl
            ChatSessionImpl.post(sessionImpl.executor, SessionRunnable(sessionImpl, 1), SessionCallback(4))
        }
        val request = activeChannel.pendingRequest
        // The field is cleared before cancelling, so a later call finds no request to cancel
        // again.
        activeChannel.pendingRequest = null
        request?.handle?.cancel()
    }
    if (ownsSession) {
        sessionHolder.dispose().join()
    }
}
