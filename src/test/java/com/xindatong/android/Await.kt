package com.xindatong.android

import backend.BackendServer
import app.openim.session.OpenImSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Runs block on the main thread as the app does, turning the main looper until it is done. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> awaitMain(block: suspend CoroutineScope.() -> T): T {
    val deferred = CoroutineScope(Dispatchers.Main).async(block = block)
    val deadline = System.currentTimeMillis() + 10_000L
    while (!deferred.isCompleted) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(5L)
    }
    return deferred.getCompleted()
}

/** The app's messaging session, with the settings pointing at backend and its signed-in account. */
fun appSession(backend: BackendServer): OpenImSession {
    val app = RuntimeEnvironment.getApplication() as XindatongApplication
    app.settings().edit()
        .putString("api_base_url", backend.baseUrl())
        .putString("account_token", backend.accountToken())
        .putString("account_refresh_token", backend.refreshToken())
        .putString("account_user_id", backend.accountUserId())
        .commit()
    return app.openImSession()
}

/** The app's messaging session, signed in. */
fun connectedSession(backend: BackendServer): OpenImSession {
    val session = appSession(backend)
    awaitMain { session.connect({}, {}).getOrThrow() }
    Screen.settle()
    return session
}

/** The main activity started against backend, and its view model once messaging signed in. */
fun startedViewModel(backend: BackendServer): app.chat2.ChatViewModel {
    appSession(backend)
    val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
    Screen.settle()
    return controller.get().viewModel()
}
