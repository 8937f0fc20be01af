/*
 * Exercises the local message store that a started ChatViewModel fills after signing in to the
 * fake backend. It covers synced history for each conversation, a history load whose cutoff has
 * been replaced, peer messages and recalls, data that survives an activity restart, a conversation
 * cache restored only once, and the clears, identities and sync cursor kept per conversation. Each
 * test begins from startedViewModel, so the seeded direct conversation and group are already
 * listed. The helpers find a conversation by display name and read stored rows for the signed-in
 * account inside awaitMain.
 */
package app.history

import app.chat2.ChatUtils
import app.chat2.ChatViewModel
import app.chat.restoreConversationTask
import backend.BackendServer
import com.xindatong.android.MainActivity
import com.xindatong.android.Screen
import com.xindatong.android.appSession
import com.xindatong.android.awaitMain
import com.xindatong.android.startedViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    private lateinit var backend: BackendServer
    private lateinit var vm: ChatViewModel

    @Before
    fun start() {
        backend = BackendServer.start()
        vm = startedViewModel(backend)
    }

    @After
    fun stop() = backend.stop()

    /**
     * single throws when no conversation, or more than one, has the name, so a missing or
     * duplicated seed fails the test here.
     */
    private fun conversation(name: String) = vm.conversations.value.single { it.name == name }

    /**
     * The conversation is looked up again on every call, so the rows read always belong to its
     * current id.
     */
    private fun stored(name: String) = awaitMain { vm.messageStore.messages(vm.accountId(), conversation(name).id) }

    @Test
    fun signingInSyncsEachConversationsHistoryIntoTheStore() {
        assertEquals(listOf("这周末有空吗？", "有空，一起去爬山吧"), stored("张三").map { it.body })
        assertEquals(listOf("SENT", "RECEIVED"), stored("张三").map { it.state })
        // The group is loaded with load = false and must still report VERIFIED with its two seeded
        // messages.
        val result = awaitMain { ChatUtils.loadHistory(vm, conversation("周末爬山群"), load = false) }
        assertEquals(Verification.VERIFIED, result.verification)
        assertEquals(2, result.messages.size)
    }

    @Test
    fun aHistoryLoadWhoseCutoffWasReplacedWritesNothing() {
        val group = conversation("周末爬山群")
        val history = vm.historyStore()
        val request = vm.historyRequest(group.id)
        // The value one below what beginLoad returns is passed to HistoryLoader as its cutoff, so
        // the late record "迟到的" must not appear in the result.
        val stale = history.beginLoad(request) - 1
        val record = app.openim.session.MessageRecord(group.id, "x1", "s1", "someone", "", group.groupId, "迟到的", 1L,
            "text", null, null, null, null, null, null, null, null, null, null, null, 2, 99, "", null, false, null)
        val result = awaitMain {
            HistoryLoader(app.actions.ThunkTask(kotlin.coroutines.EmptyCoroutineContext, 13, { true }), group, request,
                history, stale, listOf(record), true)()
        }
        assertFalse(result.messages.any { it.body == "迟到的" })
    }

    @Test
    fun aPeerMessageLandsInTheStoreAndARecallIsRecorded() {
        // The backend pushes a message from the direct peer, and settle runs the pending work so
        // the store holds it before it is read.
        backend.peer("张三", "晚上见")
        Screen.settle()
        val row = stored("张三").last()
        assertEquals(listOf("晚上见", "RECEIVED"), listOf(row.body, row.state))
        backend.recall("张三")
        Screen.settle()
        // The recall is found by the stored row's client message id, which the received row must
        // carry.
        val recall = awaitMain { vm.messageStore.recall(vm.accountId(), row.clientMessageId!!) }
        assertEquals(conversation("张三").id, recall!!.conversationId)
        assertTrue(awaitMain { vm.messageStore.isRecalled(vm.accountId(), row.clientMessageId!!) })
        assertEquals(1, awaitMain { vm.messageStore.recalls(vm.accountId(), conversation("张三").id) }.size)
    }

    @Test
    fun storedHistoryAndTheCachedListOutliveTheActivity() {
        // The rows and the account id are captured before the backend stops, so the restarted
        // activity can only produce them from local storage.
        val before = stored("张三")
        val accountId = vm.accountId()
        backend.stop()
        val again = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.settle()
        val restarted = again.get().viewModel()
        assertEquals(listOf("张三", "周末爬山群"), restarted.conversations.value.map { it.name })
        assertEquals(before, awaitMain { restarted.messageStore.messages(accountId, before.first().conversationId) })
        // A new backend is started so that the @After stop acts on a running server.
        backend = BackendServer.start()
    }

    @Test
    fun theConversationCacheIsRestoredOnlyOnce() {
        // Builds a ConversationCache keyed by the account and "conversations", backed by the
        // "conversation_cache" and "read_marks" text stores in the app settings.
        val cache = app.chat.ConversationCache(app.chat.CacheKey(vm.accountId(), "conversations"),
            app.chat.TextStore(vm.app.settings(), "conversation_cache"),
            app.chat.CacheStores(app.chat.TextStore(vm.app.settings(), "read_marks")), vm)
        // The restore task runs twice, yet the assertions expect the state after a single restore:
        // loaded, marks at 2, and an unread count of 1.
        awaitMain { restoreConversationTask(cache)() }
        awaitMain { restoreConversationTask(cache)() }
        assertTrue(cache.loaded)
        assertEquals(2, cache.monitor.marks)
        assertEquals(1, vm.readMarks.value.getValue(conversation("张三").id).unreadCount)
    }

    @Test
    fun clearsIdentitiesAndTheSyncCursorAreKeptPerConversation() {
        val zhang = conversation("张三")
        assertEquals(zhang.userId, awaitMain { vm.messageStore.identity(vm.accountId(), zhang.id) }!!.peerUserId)
        // No clear has been recorded yet, so clear returns null.
        assertNull(awaitMain { vm.messageStore.clear(vm.accountId(), zhang.id) })
        // After a clear with Long.MAX_VALUE as its bound, no received row is left, one row still
        // remains, and the conversation id stays listed.
        vm.messageStore.saveClear(ConversationClear(vm.accountId(), zhang.id, Long.MAX_VALUE, 1L))
        assertEquals(emptyList<MessageRecord>(), stored("张三").filter { it.state == "RECEIVED" })
        assertTrue(awaitMain { vm.messageStore.conversationIds(vm.accountId()) }.contains(zhang.id))
        assertTrue(awaitMain { vm.messageStore.hasMessage(vm.accountId(), stored("张三").single().localId) })
        // The cursor is saved with 2L as its second argument, and that value comes back as
        // version.
        vm.messageStore.saveSyncCursor(ConversationSyncCursor(5L, 2L, vm.accountId(), zhang.id, null))
        assertEquals(2L, awaitMain { vm.messageStore.syncCursor(vm.accountId()) }!!.version)
    }
}
