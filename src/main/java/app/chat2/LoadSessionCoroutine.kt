/*
 * Loads a peer's session through the shared syncer, using this session's flag and the caller's
 * signal.
 */
package app.chat2

import app.openim.session.OpenImSdkSession
import app.signal.SyncSignal
import app.sync.SyncHolder

suspend fun OpenImSdkSession.loadSession(peerUserId: String, signal: SyncSignal): Any? {
    return SyncHolder.syncer.load(peerUserId, sessionFlag, signal)
}
