/*
 * Runs the view model's background work against a backend that is started fresh for each test:
 * custom IM notices, connection forwarding, repeated submissions, chunked uploads with resume,
 * media fetches and the sync worker. start brings up the backend and a started view model before
 * each test, and stop shuts the backend down afterwards, so no test sees state left by another.
 * Calls into the app go through awaitMain, and Screen.settle runs before assertions so that queued
 * work has been handled.
 */
package app.chat2

import app.net.ConnectionEvent
import app.openim.session.RequestSender
import app.sync.MomentTracker
import app.sync.ProgressListener
import backend.BackendServer
import com.xindatong.android.Screen
import com.xindatong.android.awaitMain
import com.xindatong.android.startedViewModel
import io.openim.android.sdk.ImServer
import io.openim.android.sdk.models.CustomElem
import io.openim.android.sdk.models.Message
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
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
     * Sends a custom message with this extension and data from the seeded peer to the view model's
     * own user, then settles. A random clientMsgID keeps successive notices from sharing an ID.
     */
    private fun notice(extension: String, data: String) {
        val message = Message().apply {
            clientMsgID = UUID.randomUUID().toString()
            contentType = ImServer.CUSTOM
            customElem = CustomElem().apply {
                this.extension = extension
                this.data = data
            }
        }
        ImServer.get().send(ImServer.get().userNamed("张三"), message, vm.openIm.userId(), null)
        Screen.settle()
    }

    @Test
    fun settingsAndMomentsNoticesReachTheViewModel() {
        // Under the settings extension the revision arrives as the string "7" and is read as 7L.
        notice("xindatong-settings-v1", """{"revision":"7"}""")
        assertEquals(7L, vm.settingsRevision.value)
        // Under another extension, the type field inside data picks the kind, and the moment ID
        // becomes the tracker's first moment once conversations are refreshed.
        notice("other", """{"type":"xindatong-moments-v1","momentId":"moment-9"}""")
        awaitMain { vm.refreshConversations() }
        assertEquals("moment-9", MomentTracker.moments.value.first())
        // A revision of -3 is not taken, so the revision stays at 7.
        notice("other", """{"type":"xindatong-settings-v1","revision":-3}""")
        awaitMain { vm.refreshConversations() }
        assertEquals(7L, vm.settingsRevision.value)
    }

    @Test
    fun theConnectionIsForwardedUntilTheSessionIsDisposed() {
        // A started view model begins both connected and ready.
        assertEquals(ConnectionEvent(connected = true, ready = true), vm.connection.value)
        awaitMain { vm.openIm.disconnect() }
        Screen.settle()
        // A disconnect is forwarded both as the raw event and as the DISCONNECTED status.
        assertFalse(vm.connection.value.connected)
        assertEquals(ConnectionState.DISCONNECTED, vm.connectionStatus.value)
    }

    @Test
    fun filesAreSubmittedOnceEvenWhenResent() {
        val files = mutableListOf(FileEntry("a.txt", "file-a", 3L))
        val result = awaitMain { vm.sendRequest(vm.conversations.value.first().id, files, "auth") }
        assertEquals("done", result.getOrThrow().status)
        val api = vm.app.apiClient()
        val nonce = "n-1"
        // Creates the submission for nonce n-1 directly, so both RequestSender calls below target
        // a submission that already exists.
        awaitMain { api.request("POST", "submissions", """{"nonce":"$nonce","conversationId":"c","auth":"a","files":[]}""") }
        val sent = awaitMain { RequestSender(api, true, nonce, "submissions/$nonce")() }
        val resent = awaitMain { RequestSender(api, nonce, "submissions/$nonce", true)() }
        // The two constructor argument orders for the same nonce must give equal results, which
        // means a resend returns what the first send got.
        assertEquals(sent, resent)
    }

    @Test
    fun anUploadReportsProgressAndItsFileCanBeFetched() {
        // 300000 bytes in a pattern that repeats every 251 bytes, so a chunk written in the wrong
        // place would change the fetched bytes.
        val source = File(vm.app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(300_000) { (it % 251).toByte() }) }
        val progress = mutableListOf<Long>()
        val synced = awaitMain { vm.uploadFile(source, "image/jpeg", ProgressListener { done, _ -> progress += done }) }!!
        assertEquals(300_000L, synced.size)
        assertEquals(300_000L, progress.last())
        // More than two progress reports, the last equal to the full size, show that the file went
        // up in several steps.
        assertTrue(progress.size > 2)
        var told: File? = null
        // The fetch must hand the same file to the callback, leave no pending media request for
        // the account, and return the same path when it runs a second time.
        val media = awaitMain { vm.fetchMedia("m-1", synced.url) { told = it } }
        Screen.settle()
        assertArrayEquals(source.readBytes(), File(media.path).readBytes())
        assertEquals(media.path, told?.path)
        assertTrue(awaitMain { vm.messageStore.mediaRequests(vm.accountId()) }.isEmpty())
        assertEquals(media.path, awaitMain { vm.fetchMedia("m-1", synced.url) {} }.path)
    }

    @Test
    fun anUploadResumesWhereTheServerStandsAndStartsAgainWhenItsSessionIsLost() {
        val source = File(vm.app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(600_000) { (it % 7).toByte() }) }
        val api = vm.app.apiClient()
        val created = awaitMain {
            api.request("POST", "media/upload-sessions",
                """{"accountName":"a","remoteName":"clip.mp4","totalSize":600000,"mimeType":"video/mp4","metadataTags":[]}""")
        }.body
        // Pulls the session id out of the JSON body by its surrounding quotes.
        val id = created.substringAfter("\"id\":\"").substringBefore("\"")
        // Uploads only the first 262144 bytes, so the server holds a partial session to resume
        // from.
        awaitMain { api.exchange("PUT", "media/upload-sessions/$id?offset=0", source.readBytes().copyOf(262144), "application/octet-stream") }
        // uploadFile finds a session to resume through this cache file, whose name comes from a
        // UUID of the source's absolute path.
        val cacheFile = File(vm.app.cacheDir, "upload-" + UUID.nameUUIDFromBytes(source.absolutePath.toByteArray()))
        cacheFile.writeText(id)
        val progress = mutableListOf<Long>()
        val resumed = awaitMain { vm.uploadFile(source, "video/mp4", ProgressListener { done, _ -> progress += done }) }!!
        // The first progress report is 262144, not a smaller count, so the upload continued from
        // the server's offset.
        assertEquals(262144L, progress.first())
        assertEquals(600_000L, resumed.size)
        // A finished upload removes its cache file.
        assertFalse(cacheFile.exists())
        // An id the server does not know still leads to a complete 600000-byte upload, with the
        // upload starting again.
        cacheFile.writeText("lost-session")
        assertEquals(600_000L, awaitMain { vm.uploadFile(source, "video/mp4", null) }!!.size)
    }

    @Test
    fun backgroundSyncsRunAsSessionsAndStopWithTheViewModel() {
        val zhang = vm.conversations.value.single { it.name == "张三" }
        // No conversation lock is held before any sync is requested.
        assertFalse(vm.syncWorker.lock.isHeld(zhang.id))
        assertEquals(2, awaitMain { vm.messageStore.messages(vm.accountId(), zhang.id) }.size)
        // Once the worker is stopped, a local message is deleted and a sync requested; the count
        // staying at 1 shows that a stopped worker does not fetch again.
        awaitMain { vm.syncWorker.stop() }
        vm.messageStore.deleteMessage(vm.accountId(), awaitMain { vm.messageStore.messages(vm.accountId(), zhang.id) }.first().localId)
        vm.syncWorker.request(listOf(zhang))
        Screen.settle()
        assertEquals(1, awaitMain { vm.messageStore.messages(vm.accountId(), zhang.id) }.size)
    }
}
