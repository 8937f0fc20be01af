/*
 * Manages one OpenIM connection at a time and forwards messaging calls to it. connect picks
 * credentials (the cache first, then freshly fetched ones) and hands them to openSession.
 * openSession tears down the previous host, builds and initialises a new SDK wrapper, wires its
 * listeners into a MessageBuffer, and logs in. Only after login succeeds does it publish a
 * SessionState, then flush the buffered events. Every forwarding method reads that published
 * state, and a null state means not connected. sessionMutex keeps connect and disconnect from
 * overlapping with each other and with most calls.
 */
package app.openim.session

import app.buffer.MessageBuffer
import app.sync.ChatMessage
import app.chat.SendOptions
import app.core.ListHelper
import app.message.MessageFactory
import app.messaging.MessagePayload
import app.sync.SessionError
import app.network.SdkRegistry
import app.result.ErrorReporter
import java.io.File
import app.openim.session.ChannelInfo
import com.xindatong.android.XindatongApplication
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.manager.MessageManager
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.net.URI
import java.util.Locale
import kotlin.coroutines.coroutineContext

/**
 * OpenIM messaging session: resolves credentials, brings up the SDK, and forwards
 * messaging calls to the connected session.
 *
 * Connect/disconnect and most messaging calls are serialised on [sessionMutex].
 * When [proxyHost] is set, [rewriteUrl] swaps loopback hosts in the SDK addresses for it.
 */
class OpenImSession(
    val userSession: DriveApi,
    val appHolder: ListHelper,
    val platform: String,
    val credentialStore: CredentialStore?
) {
    @Volatile
    var readyHandler: ((Any?) -> Unit)? = null

    /**
     * Set by openSession as the new host's onSessionClosed callback, and receives that host as its
     * argument.
     */
    @Volatile
    var sessionClosedHandler: ((Any?) -> Unit)? = null

    /**
     * Receives every buffered incoming message, revoke and read-receipt event, first during the
     * flush after login and then as the buffer delivers them.
     */
    @Volatile
    var sessionEventHandler: ((Any?) -> Unit)? = null

    /**
     * Receives SDK sync progress values as they arrive. The SDK callback is wired before login, so
     * progress can be reported even while state is still null.
     */
    @Volatile
    var syncHandler: ((Any?) -> Unit)? = null

    /**
     * Receives connection-status changes straight from the SDK callback, without passing through
     * the event buffer.
     */
    @Volatile
    var stateHandler: ((Any?) -> Unit)? = null
    var errorHandler: ((Any?) -> Unit)? = null
    val proxyHost: String? = null
    /**
     * Applied to both addresses of a cached credential in cachedCredentials before they are
     * reused. Freshly fetched credentials do not pass through it.
     */
    val router: (String) -> String = SdkRegistry::route
    /**
     * kotlinx Mutex is not reentrant, so code that already holds it must not call another method
     * here that locks it.
     */
    val sessionMutex = Mutex()
    /**
     * Non-null only after a fully successful login, and cleared before any teardown starts.
     * current, currentHost and userId all derive from it.
     */
    @Volatile var state: SessionState? = null
    /**
     * Keeps a host reference while state is null, so disconnect and the next openSession can still
     * log it out. releaseHost clears it once it logs out that same host.
     */
    @Volatile var retainedHost: SessionHost? = null

    /**
     * Holds the lock for the whole call, so a send cannot run while a connect or disconnect is
     * swapping the session.
     */
    suspend fun sendMessage(conversation: ConversationRef, content: MessageContent): Result<Any?> = sessionMutex.withLock {
        current()?.sendMessage(conversation, content)
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    /**
     * Runs without the lock. The owner check compares the IM userId stored in state with the
     * message's userId after removing dashes, so "ab-cd" matches a session user "abcd". A failure
     * here returns SessionError rather than an IllegalStateException.
     */
    suspend fun sendOwnedMessage(message: ChatMessage, options: SendOptions): Result<Any?> {
        val session = current()
        if (session != null) {
            val host = currentHost()
            // Only send when the connected user is the message owner (ids compared without dashes).
            if (host != null && host.isReady() && userId() == message.senderId.replace("-", "")) {
                return session.sendOwnedMessage(message, options)
            }
        }
        return Result.failure(SessionError())
    }

    suspend fun sendPayload(conversation: ConversationRef, payload: MessagePayload): Result<Any?> = sessionMutex.withLock {
        current()?.sendPayload(conversation, payload)
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    suspend fun setConversationPinned(conversationId: String, pinned: Boolean): Result<Any?> {
        val session = current() ?: return ErrorReporter.failure("OpenIM not connected")
        return session.setConversationPinned(conversationId, pinned)
    }

    suspend fun sendText(conversationId: String, text: String): Result<Any?> = sessionMutex.withLock {
        current()?.sendText(conversationId, text)
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    suspend fun sendTextMessage(conversationId: String, text: String): Result<Any?> = sessionMutex.withLock {
        current()?.sendTextMessage(conversationId, text)
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    /**
     * Tries up to three opens: first the cached credential, if there is one, with the cache
     * cleared when that fails. Then it tries fresh credentials, and repeats that once more only
     * when the failure is an OpenImException with code 1506. Any other outcome of the fresh
     * attempt is returned as is.
     */
    suspend fun connect(onFailure: () -> Unit, onUserId: suspend (String) -> Unit): Result<Unit> = sessionMutex.withLock {
        val cached = cachedCredentials()
        if (cached != null) {
            val result = openSession(onFailure, onUserId, cached)
            if (!result.isFailure) {
                return@withLock result
            }
            credentialStore?.clear()
        }
        val result = openSession(onFailure, onUserId, null)
        val error = result.exceptionOrNull() as? OpenImException
        if (error == null || error.code != 1506) {
            return@withLock result
        }
        // Drop the cached credential and retry once with freshly fetched ones.
        credentialStore?.clear()
        openSession(onFailure, onUserId, null)
    }

    /**
     * Must run while sessionMutex is held, because it replaces state and retainedHost without locking them
     * itself. When cached is null, the freshly fetched credential is saved to credentialStore, and any
     * error from that save is ignored.
     */
    suspend fun openSession(
        onFailure: () -> Unit,
        onUserId: suspend (String) -> Unit,
        cached: SessionCredentials?
    ): Result<Unit> {
        // The host to retire is taken before anything else changes, so a later failure still
        // leaves it recorded in retainedHost.
        val previousHost = currentHost() ?: retainedHost
        val credentials = if (cached != null) {
            cached
        } else {
            val fresh = userSession.fetchImCredential().getOrElse { return Result.failure(it) }
            runCatching { credentialStore?.save(fresh) }
            fresh
        }
        // If any field is blank, this returns before the old session is touched, so a bad
        // credential never drops a working connection.
        if (credentials.businessUserId.isBlank() || credentials.userId.isBlank() || credentials.imToken.isBlank() ||
            credentials.apiAddress.isBlank() || credentials.websocketAddress.isBlank()
        ) {
            return ErrorReporter.failure("OpenIM session credential is incomplete")
        }
        // If onUserId throws, its exception becomes the result and the previous session stays in
        // place.
        runCatching { onUserId(credentials.businessUserId) }.exceptionOrNull()?.let { return Result.failure(it) }

        // State is cleared and its buffer discarded before the old host logs out, so no call or
        // event reaches a host that is being torn down.
        val retired = state
        state = null
        retired?.eventBuffer?.discard()
        if (previousHost != null) {
            retainedHost = previousHost
            releaseHost(previousHost)
        }

        val host: SessionHost = runCatching {
            val dataDir = File(appHolder.context.filesDir, "openim").path
            val config = SessionConfig(rewriteUrl(credentials.apiAddress), rewriteUrl(credentials.websocketAddress), platform, dataDir)
            OpenImSdkSession(appHolder.context as XindatongApplication, config)
        }.getOrElse { return Result.failure(it) }
        // A wrapper identical to the previous host would be logging in again over a host that was
        // just logged out, so it is closed and rejected.
        if (host === previousHost) {
            runCatching { host.unbind() }
            return ErrorReporter.failure("OpenIM singleton reconnect requires a fresh session wrapper")
        }
        // When the host does not implement SessionApi, no listeners are wired, messaging stays
        // null, and no evidence session is created.
        val messaging = host as? SessionApi
        val initialized = runCatching { host.initSession() }.getOrElse { error ->
            runCatching { host.unbind() }
            return Result.failure(error)
        }
        if (!initialized) {
            runCatching { host.unbind() }
            return ErrorReporter.failure("OpenIM SDK initialization failed")
        }

        // Events are buffered until the session is published, then flushed below.
        val buffer = MessageBuffer({ event -> sessionEventHandler?.invoke(event) }, onFailure)
        val wired = runCatching {
            if (messaging != null) {
                val sdk = messaging as OpenImSdkSession
                sdk.ensureInitialized()
                sdk.client.messageManager.setAdvancedMsgListener(
                    IncomingMessageListener(sdk.dispatcher, sdk) { message -> buffer.enqueueMessage(message) }
                )
                sdk.onRevoked = { revoked -> buffer.enqueueRevoke(revoked) }
                sdk.onReadReceipt = { receipts -> buffer.enqueueReceipts(receipts) }
                sdk.onConnectedChanged = { status -> stateHandler?.invoke(status) }
                sdk.onSyncRequested = { progress -> syncHandler?.invoke(progress) }
                Unit
            } else {
                null
            }
        }
        wired.exceptionOrNull()?.let { error ->
            buffer.discard()
            runCatching { host.unbind() }
            return Result.failure(error)
        }

        // ensureActive makes a coroutine cancelled during login throw here. The catch then closes
        // the new host and rethrows, instead of publishing a session for a cancelled caller.
        val loginResult = try {
            val login = host.login(LoginCredentials(credentials.userId, credentials.imToken))
            coroutineContext.ensureActive()
            login
        } catch (e: Throwable) {
            buffer.discard()
            retainedHost = host
            runCatching { host.unbind() }
            throw e
        }
        if (loginResult.isFailure) {
            buffer.discard()
            retainedHost = host
            runCatching { host.unbind() }
            return loginResult
        }

        (host as OpenImSdkSession).onSessionClosed = { sessionClosedHandler?.invoke(host) }
        val userId = credentials.userId
        val evidence = if (messaging != null) EvidenceSession(messaging, userId) else null
        // State is published before the flush, so handlers that call back into current() already
        // see the new session.
        state = SessionState(host, messaging, userId, evidence, buffer)
        // The flush runs under the buffer's monitor and skips a buffer that has already been
        // discarded. For example, with three pending events where the second handler throws,
        // onFailure runs once and the third event is still delivered.
        synchronized(buffer) {
            if (buffer.state != BufferState.DISCARDED) {
                buffer.state = BufferState.FLUSHING
                try {
                    while (!buffer.pending.isEmpty() && !buffer.closed) {
                        val event = buffer.pending.removeFirst()
                        val delivered = runCatching { buffer.handler(event) }
                        // Report only the first delivery failure.
                        if (delivered.exceptionOrNull() != null && !buffer.failureNotified) {
                            buffer.failureNotified = true
                            runCatching { buffer.onFailure() }
                        }
                    }
                } finally {
                    // If the buffer was closed during the flush, the undelivered events are
                    // dropped rather than kept for later.
                    if (buffer.closed) {
                        buffer.pending.clear()
                    }
                    buffer.state = BufferState.ACTIVE
                }
            }
        }
        return Result.success(Unit)
    }

    /**
     * Clears the cached credential first, so the next connect fetches fresh credentials. It
     * returns null when there was no host to log out.
     */
    suspend fun disconnect(): Unit? = sessionMutex.withLock {
        runCatching { credentialStore?.clear() }
        val host = currentHost() ?: retainedHost
        retainedHost = null
        val retired = state
        state = null
        retired?.eventBuffer?.discard()
        if (host != null) {
            host.destroy()
            Unit
        } else {
            null
        }
    }

    suspend fun clearConversation(conversationId: String): Result<Any?> = sessionMutex.withLock {
        current()?.clearConversation(conversationId)
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    suspend fun sendTextTo(conversationId: String, text: String): Result<Any?> = sessionMutex.withLock {
        current()?.sendTextTo(conversationId, text)
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    suspend fun removeMessage(message: ChatMessage): Result<Any?> {
        val session = current() ?: return ErrorReporter.failure("OpenIM not connected")
        return session.removeMessage(message)
    }

    /**
     * These three accessors read the volatile state without the lock, so they can see a session
     * that a concurrent connect is about to replace.
     */
    fun current(): SessionApi? = state?.client

    fun currentHost(): SessionHost? = state?.owner

    fun userId(): String? = state?.userId

    /**
     * The lock is held only to take a snapshot of the session, so a slow history load does not
     * block connect or disconnect.
     */
    suspend fun loadHistory(conversation: ConversationRef, count: Int): Result<Any?> {
        val session = sessionMutex.withLock { current() }
            ?: return ErrorReporter.failure("OpenIM messaging session is not connected")
        return session.loadHistory(conversation, count)
    }

    suspend fun addMembers(groupId: String, userIds: List<String>): Result<Any?> = sessionMutex.withLock {
        current()?.addMembers(groupId, userIds)
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    /**
     * Accepts the cached credential only when its businessUserId matches the signed-in user after
     * removing dashes and lowercasing, so "AB-12" matches "ab12". A failed load returns null and
     * leaves the store alone. A mismatch, or no signed-in user, clears the store.
     */
    fun cachedCredentials(): SessionCredentials? {
        val store = credentialStore ?: return null
        val cached = runCatching { store.load() }.getOrNull() ?: return null
        val currentUser = userSession.currentUserId()?.replace("-", "")?.lowercase(Locale.ROOT)
        if (!currentUser.isNullOrBlank()) {
            val businessUserId = cached.businessUserId
            if (businessUserId.replace("-", "").lowercase(Locale.ROOT) == currentUser) {
                val apiAddress = router(cached.apiAddress)
                val websocketAddress = router(cached.websocketAddress)
                return SessionCredentials(businessUserId, cached.userId, cached.imToken, apiAddress, websocketAddress)
            }
        }
        // The cached credential belongs to another user (or none is signed in).
        store.clear()
        return null
    }

    suspend fun getConversation(conversationId: String): Result<Any?> = sessionMutex.withLock {
        current()?.getConversation(conversationId)
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    suspend fun getConversations(): Result<Any?> = sessionMutex.withLock {
        current()?.getConversations()
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    suspend fun getUserInfo(userId: String): Result<Any?> = sessionMutex.withLock {
        current()?.getUserInfo(userId)
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    suspend fun getUnreadCount(): Result<Any?> {
        val session = current() ?: return ErrorReporter.failure("OpenIM not connected")
        return session.getUnreadCount()
    }

    suspend fun loadLatest(conversation: ConversationRef, count: Int): Result<Any?> {
        val session = sessionMutex.withLock { current() }
            ?: return ErrorReporter.failure("OpenIM messaging session is not connected")
        return session.loadLatest(conversation, count)
    }

    suspend fun refreshConversation(conversation: ConversationRef): Result<Any?> {
        val session = sessionMutex.withLock { current() }
            ?: return ErrorReporter.failure("OpenIM messaging session is not connected")
        return session.refreshConversation(conversation)
    }

    suspend fun searchMessages(conversation: ConversationRef, keyword: String, limit: Int): Result<Any?> {
        val session = sessionMutex.withLock { current() }
            ?: return ErrorReporter.failure("OpenIM messaging session is not connected")
        return session.searchMessages(conversation, keyword, limit)
    }

    suspend fun markAsRead(conversation: ConversationRef): Result<Any?> {
        val session = sessionMutex.withLock { current() }
            ?: return ErrorReporter.failure("OpenIM messaging session is not connected")
        // The call is abandoned after 5000 ms and reported as a timeout failure.
        return withTimeoutOrNull(5000L) { session.markAsRead(conversation) }
            ?: ErrorReporter.failure("OpenIM mark read timed out")
    }

    /**
     * Runs without the lock, and casts the connected session to OpenImSdkSession. Any exception
     * from initialisation or from MessageFactory.build is returned as a failure.
     */
    suspend fun createSdkMessage(message: ChatMessage): Result<Any?> {
        val session = current() ?: return ErrorReporter.failure("OpenIM not connected")
        val sdk = session as OpenImSdkSession
        val client: OpenIMClient = sdk.client
        return runCatching {
            sdk.ensureInitialized()
            val messageManager: MessageManager = client.messageManager
            MessageFactory.build(message, messageManager::createTextMessage, messageManager::createCustomMessage)
        }
    }

    /**
     * Uses the evidence session only when it belongs to the requested userId. The guard added to
     * the context stays true only while that same evidence session is current and any outer guard
     * is still current. The state is checked again after collecting, so a session replaced in the
     * meantime turns the result into a failure.
     */
    suspend fun collectEvidence(conversation: ConversationRef, userId: String): Result<Any?> {
        val evidence = state?.evidence?.takeIf { it.userId == userId }
            ?: return ErrorReporter.failure("OpenIM messaging session is not connected")
        awaitEvidenceSlot()
        val parent = coroutineContext[UnreadAuthorization.Key]
        val guard = UnreadAuthorization { state?.evidence === evidence && (parent == null || parent.isCurrent()) }
        val result = withContext(guard) { evidence.collect(conversation, userId) }
        awaitEvidenceSlot()
        // The session may have been replaced while collecting.
        return if (state?.evidence !== evidence) ErrorReporter.failure("OpenIM evidence session retired") else result
    }

    suspend fun lookupUser(userId: String): Result<Any?> {
        val session = current() ?: return ErrorReporter.failure("OpenIM not connected")
        return session.lookupUser(userId)
    }

    suspend fun removeMembers(groupId: String, userIds: List<String>): Result<Any?> = sessionMutex.withLock {
        current()?.removeMembers(groupId, userIds)
            ?: Result.failure(IllegalStateException("OpenIM messaging session is not connected"))
    }

    /**
     * Logout runs under NonCancellable so the teardown finishes even for a cancelled caller, and
     * logout errors are swallowed. The final ensureActive then rethrows any cancellation, which
     * stops openSession before it builds a new host.
     */
    suspend fun releaseHost(host: SessionHost) {
        try {
            withContext(NonCancellable) { host.destroy() }
        } catch (e: Throwable) {
            // Best-effort teardown of a host that is being replaced.
        }
        if (retainedHost === host) {
            retainedHost = null
        }
        coroutineContext.ensureActive()
    }

    /**
     * Returns url unchanged when proxyHost is blank, when the host is not a loopback name, or when
     * parsing fails. Otherwise only the host is replaced, so a URL with host "localhost" keeps its
     * scheme, port, path and query.
     */
    fun rewriteUrl(url: String): String {
        val override = proxyHost?.trim()?.takeIf { it.isNotBlank() } ?: return url
        return runCatching {
            val uri = URI(url)
            val loopbackHosts = setOf("127.0.0.1", "localhost", "::1")
            if (uri.host?.lowercase(Locale.ROOT) !in loopbackHosts) {
                url
            } else {
                URI(uri.scheme, uri.userInfo, override, uri.port, uri.path, uri.query, uri.fragment).toString()
            }
        }.getOrDefault(url)
    }
}
