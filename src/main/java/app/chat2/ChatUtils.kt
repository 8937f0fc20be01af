/* Chat helpers shared by the screens and background work: member names and a conversation's stored history. */
package app.chat2

import app.actions.ThunkTask
import app.history.HistoryLoader
import app.history.PaymentResult
import app.model.SyncMember
import app.openim.session.ChannelInfo
import app.openim.session.MessageMapper
import io.openim.android.sdk.models.Message
import kotlin.coroutines.coroutineContext

object ChatUtils {
    /** A member's remark, else nickname, else id. */
    @JvmStatic
    fun displayName(member: SyncMember): String =
        member.remark?.takeIf { it.isNotBlank() } ?: member.nickname?.takeIf { it.isNotBlank() } ?: member.id

    /** A value made by initializer on its first use and kept after (kotlin's lazy, for Java callers). */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /**
     * The conversation's history as the local store holds it. With load, the latest page is first read from the
     * messaging session and stored; the load only writes while its cutoff is still current and the session that
     * started it is still signed in.
     */
    suspend fun loadHistory(viewModel: ChatViewModel, channel: ChannelInfo, load: Boolean): PaymentResult {
        val history = viewModel.historyStore()
        val request = viewModel.historyRequest(channel.id)
        if (!load) return history.loadResult(request) { Unit }
        val cutoff = history.beginLoad(request)
        val owner = request.ownerId
        @Suppress("UNCHECKED_CAST")
        val page = viewModel.openIm.loadLatest(channel, HISTORY_PAGE).getOrThrow() as List<Message>
        val records = page.map { MessageMapper.toMessageRecord(channel.id, it) }
        val current = ThunkTask(coroutineContext, 13, { viewModel.openIm.userId() == owner })
        return HistoryLoader(current, channel, request, history, cutoff, records, true)()
    }

    /** What a conversation's row says of its red packets: one is waiting to be claimed. */
    fun buildPaymentState(viewModel: ChatViewModel, channel: ChannelInfo, payment: PaymentResult): String? =
        payment.messages.lastOrNull { it.kind == "red_packet" }?.let { "[红包待领]" }

    private const val HISTORY_PAGE = 50
}
