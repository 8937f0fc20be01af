/*
 * Checks that the main activity, started against the fake backend with only the API base URL saved
 * and no account signed in, shows the "未连接" status with the no-account error, and that the status
 * is still there after pressing "重试". Robolectric builds the activity, and the Screen helpers
 * settle pending work and search the content view for text.
 */
package app.conversation.ui

import android.view.View
import backend.BackendServer
import com.xindatong.android.MainActivity
import com.xindatong.android.Screen
import com.xindatong.android.XindatongApplication
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignedOutListTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun withoutASignedInAccountTheListShowsTheErrorAndARetry() {
        (RuntimeEnvironment.getApplication() as XindatongApplication).settings().edit()
            .putString("api_base_url", backend.baseUrl()).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.settle()
        val root: View = activity.findViewById<View>(android.R.id.content)!!
        assertNotNull(Screen.find(root, "未连接"))
        assertNotNull(Screen.find(root, "no account is signed in"))
        Screen.click(root, "重试")
        // In this assertNotNull overload the first argument is only the failure message, so
        // Screen.text(root) is shown when the check fails and the second argument is the value
        // checked.
        assertNotNull(Screen.text(root), Screen.find(root, "未连接"))
    }
}
