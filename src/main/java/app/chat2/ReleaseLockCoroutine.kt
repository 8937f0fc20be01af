/*
 * Releases the sync lock by calling release with an empty list.
 */
package app.chat2

import app.sync.SyncLock

suspend fun SyncLock.releaseLock() {
    release(emptyList())
}
