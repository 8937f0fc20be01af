/*
 * Stand-in for androidx.compose.runtime's snapshotFlow: a flow of what block reads, read again after each
 * recomposition (the stand-in recomposes after any state change), each new value emitted once.
 */
@file:JvmName("SnapshotStateKt")

package androidx.compose.runtime

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

fun snapshotFlow(block: () -> Any?): Flow<Any?> = callbackFlow {
    val listener = Runnable { trySend(block()) }
    T.Recomposer.afterRecompose(listener, true)
    trySend(block())
    awaitClose { T.Recomposer.afterRecompose(listener, false) }
}.distinctUntilChanged()
