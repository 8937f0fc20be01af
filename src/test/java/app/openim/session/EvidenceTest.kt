/*
 * Tests OpenImSession.collectEvidence on a connected session against the fake backend. For the
 * signed-in user on the direct conversation it succeeds and lowers the unread count from 1 to 0.
 * It fails for the group, for another user id, and under an UnreadAuthorization that returns
 * false; in that last case the unread count stays at 1.
 */
package app.openim.session

import backend.BackendServer
import com.xindatong.android.awaitMain
import com.xindatong.android.connectedSession
import io.openim.android.sdk.models.ConversationInfo
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EvidenceTest {
    private lateinit var backend: BackendServer
    private lateinit var session: OpenImSession
    private lateinit var me: String

    @Before
    fun start() {
        backend = BackendServer.start()
        session = connectedSession(backend)
        me = session.userId()!!
    }

    @After
    fun stop() = backend.stop()

    /**
     * Each SDK conversation is mapped with no remark and the one with the given name is kept. The
     * cast is unchecked, so a wrong element type shows up only when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun named(name: String): ChannelInfo = (awaitMain { session.getConversations() }.getOrThrow() as List<ConversationInfo>)
        .map { MessageMapper.toConversationSummary(it, null) }.single { it.name == name }

    @Test
    fun collectingEvidenceReadsTheDirectHistoryAndMarksItRead() {
        val zhang = named("张三")
        assertEquals(1, zhang.unreadCount)
        assertTrue(awaitMain { session.collectEvidence(zhang, me) }.isSuccess)
        assertEquals(0, named("张三").unreadCount)
    }

    @Test
    fun evidenceIsRefusedForGroupsOtherUsersAndWithdrawnAuthorization() {
        assertTrue(awaitMain { session.collectEvidence(named("周末爬山群"), me) }.isFailure)
        assertTrue(awaitMain { session.collectEvidence(named("张三"), "someone") }.isFailure)
        val withdrawn = awaitMain {
            // withContext puts an UnreadAuthorization that answers false into the coroutine
            // context for the call, the withdrawn case the test name describes.
            withContext(UnreadAuthorization { false }) { session.collectEvidence(named("张三"), me) }
        }
        assertTrue(withdrawn.isFailure)
        assertEquals(1, named("张三").unreadCount)
    }
}
