package com.xindatong.android

import android.view.View
import backend.BackendServer
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController

/** A test of the screens as the start command shows them: the backend stand-in and the main activity, stopped after. */
abstract class StartedScreen {
    protected lateinit var backend: BackendServer
    protected lateinit var controller: ActivityController<MainActivity>
    protected lateinit var activity: MainActivity
    protected lateinit var root: View

    @Before
    fun start() {
        backend = BackendServer.start()
        controller = Start.launch(backend)
        activity = controller.get()
        root = activity.findViewById(android.R.id.content)!!
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        Screen.settle()
        // Any exception from stopping the backend is swallowed, so teardown does not fail on it.
        runCatching { backend.stop() }
    }

    /**
     * Texts are clicked in the given order, and Screen.click settles the screen after each one
     * before the next.
     */
    protected fun click(vararg texts: String) = texts.forEach { Screen.click(root, it) }

    protected fun shows(text: String) = Screen.find(root, text) != null

    protected fun screen() = Screen.text(root)
}
