/* Sends a file, already uploaded, into a conversation. */
package app.chat3

import app.chat2.ChatClient
import app.chat2.FileEntry
import app.sync.ChatTarget
import com.xindatong.android.XindatongApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends the file called name, found at url, into the target conversation. */
class ChatTask(
    private val target: ChatTarget,
    private val completion: Continuation<*>?,
    private val name: String,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = XindatongApplication.instance()
        ChatClient(app.apiClient()).submit(target.id, app.accountToken().orEmpty(), mutableListOf(FileEntry(name, url, 0L))).getOrThrow()
    }
}
