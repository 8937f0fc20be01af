/*
 * Covers the sign-in lifecycle of OpenImSession against the fake backend. It checks connecting
 * with a fresh or a cached credential, the credential kept by CredentialStore in the app settings,
 * failure when no account is signed in, delivery of incoming messages to the event handler,
 * disconnect, and disposal of the session when the activity is destroyed.
 */
package app.openim.session

import backend.BackendServer
import com.xindatong.android.MainActivity
import com.xindatong.android.Screen
import com.xindatong.android.XindatongApplication
import com.xindatong.android.appSession
import com.xindatong.android.awaitMain
import com.xindatong.android.connectedSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = BackendServer.start()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Opens a new CredentialStore over the app settings on each call, so load reflects whatever
     * the session last wrote.
     */
    private fun store() = CredentialStore((RuntimeEnvironment.getApplication() as XindatongApplication).settings())

    @Test
    fun connectSignsInWithAFreshCredentialAndCachesIt() {
        val session = connectedSession(backend)
        // The IM user id is the account user id with its dashes removed, while the stored
        // businessUserId keeps them.
        val me = backend.accountUserId().replace("-", "")
        assertEquals(me, session.userId())
        assertTrue(session.currentHost()!!.isReady())
        assertEquals(backend.accountUserId(), store().load()!!.businessUserId)
    }

    @Test
    fun aCachedCredentialThatCannotSignInIsDroppedForAFreshOne() {
        val me = backend.accountUserId()
        // The cached credential carries the upper-cased account id and the token "stale"; after
        // connect the stored imToken must no longer be "stale".
        store().save(SessionCredentials(me.uppercase(), me.replace("-", ""), "stale", "http://a", "ws://a"))
        val session = connectedSession(backend)
        assertEquals(me.replace("-", ""), session.userId())
        assertTrue(store().load()!!.imToken != "stale")
    }

    @Test
    fun aCachedCredentialOfAnotherAccountIsNotUsed() {
        // A credential for another account must be neither returned nor kept, so cachedCredentials
        // and load both end up null.
        store().save(SessionCredentials("someone-else", "someoneelse", "t", "http://a", "ws://a"))
        val session = appSession(backend)
        assertNull(session.cachedCredentials())
        assertNull(store().load())
    }

    @Test
    fun withoutASignedInAccountConnectFails() {
        (RuntimeEnvironment.getApplication() as XindatongApplication).settings().edit()
            .putString("api_base_url", backend.baseUrl()).commit()
        val session = (RuntimeEnvironment.getApplication() as XindatongApplication).openImSession()
        // With only the base URL set and no account signed in, connect fails and no current
        // session is kept.
        val result = awaitMain { session.connect({}, {}) }
        assertTrue(result.isFailure)
        assertNull(session.current())
    }

    @Test
    fun incomingMessagesReachTheRevisionHandlerOnceSignedIn() {
        val session = connectedSession(backend)
        val events = mutableListOf<Any?>()
        // The handler may run off the test thread, so the list is read and written only while
        // holding its own lock.
        session.sessionEventHandler = { synchronized(events) { events += it } }
        backend.peer("李四", "在吗")
        Screen.settle()
        val message = synchronized(events) { events.single() } as io.openim.android.sdk.models.Message
        assertEquals("在吗", message.textElem.content)
    }

    @Test
    fun disconnectLogsOutAndForgetsTheCredential() {
        val session = connectedSession(backend)
        // After disconnect, the stored credential is gone and later calls such as getConversations
        // fail.
        awaitMain { session.disconnect() }
        assertNull(session.current())
        assertNull(store().load())
        assertTrue(awaitMain { session.getConversations() }.isFailure)
    }

    @Test
    fun leavingTheAppDisposesOfItsMessagingSession() {
        appSession(backend)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        val session = (RuntimeEnvironment.getApplication() as XindatongApplication).openImSession()
        assertTrue(session.current() != null)
        // Pausing, stopping and destroying the activity must leave the application's session with
        // no current value.
        controller.pause().stop().destroy()
        Screen.settle()
        assertNull(session.current())
    }
}
