/*
 * Checks that signing in through startedViewModel registers this device in the fake backend's push
 * token table, keyed by device id. Without a stored push token, the entry holds the account and
 * base URL but no deviceToken. With "push_token" saved in the settings, that token appears in the
 * entry after settle.
 */
package backend

import com.xindatong.android.Screen
import com.xindatong.android.startedViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun signingInRegistersThisDeviceForPush() {
        val vm = startedViewModel(backend)
        val registration = backend.state.pushTokens.getValue(vm.app.deviceId())
        assertEquals(Seed.ME, registration.get("account").asString)
        assertEquals(backend.baseUrl(), registration.get("baseUrl").asString)
        // This checks has rather than a value, so the deviceToken key must be absent altogether.
        assertEquals(false, registration.has("deviceToken"))
    }

    @Test
    fun aStoredPushTokenIsRegisteredAfterSignIn() {
        com.xindatong.android.XindatongApplication.instance().settings().edit().putString("push_token", "device-token-1").commit()
        val vm = startedViewModel(backend)
        Screen.settle()
        assertEquals("device-token-1", backend.state.pushTokens.getValue(vm.app.deviceId()).get("deviceToken").asString)
    }
}
