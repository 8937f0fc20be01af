/*
 * One account's wallet and red-packet side of the backend: its applications (top-ups and withdrawals), the
 * customer-service conversations they open, its wallet, its income, the withdrawal address behind a PIN, and the
 * status of a red packet. Every call answers with a Result; a refusal with a code becomes an ApiException.
 */
package app.openim.session

import app.account.FeatureAccount
import app.model.PinProof
import app.sync.RedPacketRequest
import app.sync.RedPacketStatusInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** An application as the backend holds it; source, kind and requestId echo what was submitted. */
@Serializable
data class WalletRequest(
    val id: String,
    val source: String,
    val kind: String,
    val requestId: Long,
    val status: String,
    val sessionId: String? = null,
)

@Serializable
data class ApplicationSubmission(val requestId: Long, val kind: String, val type: String, val pairCode: String?, val historyToken: String)

/** A customer-service conversation opened for an account. */
@Serializable
data class ServiceHistory(val sessionId: String, val accountId: String, val title: String = "")

@Serializable
data class WalletAccount(val accountId: String, val balance: Long = 0L)

@Serializable
data class IncomeRecord(val id: String, val amount: Long, val source: String, val createdAt: String)

@Serializable
data class AddressBinding(val address: String, val purpose: String, val version: Long, val pin: String)

/**
 * A red packet as the backend created it: its id and status ("available" once paid for, else "cancelled"), and where
 * it was recorded, which its message in the chat carries.
 */
@Serializable
data class RedPacketRecord(
    val id: String,
    val status: String,
    val chain: String = "",
    val netPacketId: String = "",
    val transactionHash: String = "",
    val memo: String = "",
)

@Serializable
data class RedPacketCreation(
    val recipientId: String,
    val packetId: Long,
    val totalCoins: Int,
    val greeting: String,
    val memo: String,
    val target: String,
    val type: String,
)

@Serializable
data class RefundResult(val refunded: Boolean)

/** A conversation the backend opened (a direct one with a peer). */
@Serializable
data class DirectConversation(val id: String, val name: String = "")

@Serializable
data class DirectRequest(val type: String, val name: String, val members: List<String>)

/** A session of the messaging service, as session actions are handed it. */
data class SessionInfo(@JvmField val id: String)

/** A withdrawal prepared for an account; it acts only while the guard still finds that account current. */
class Withdrawal(@JvmField val account: FeatureAccount, private val guard: () -> Any?, private val client: SessionClient) {
    fun isCurrent(): Boolean = guard() == true

    suspend fun bindAddress(address: String, proof: PinProof): Result<Unit> = client.bindWithdrawalAddress(address, proof)
}

class SessionClient(private val api: ApiClient, @JvmField val userId: String) {
    private val json get() = api.json
    private val account get() = "wallet/accounts/${ApiClient.encodePathSegment(userId)}"

    suspend fun submitRequest(requestId: Long, kind: String, type: String, pairCode: String?, historyToken: String): Result<WalletRequest> =
        call {
            val body = json.encodeToString(ApplicationSubmission.serializer(), ApplicationSubmission(requestId, kind, type, pairCode, historyToken))
            json.decodeFromString(WalletRequest.serializer(), api.request("POST", "$account/requests", body).body)
        }

    suspend fun loadServiceSessions(): Result<List<ServiceHistory>> = call {
        json.decodeFromString(ListSerializer(ServiceHistory.serializer()), api.request("GET", "$account/service-sessions", null).body)
    }

    suspend fun loadWalletAccount(): Result<WalletAccount> = call {
        json.decodeFromString(WalletAccount.serializer(), api.request("GET", account, null).body)
    }

    suspend fun loadRequests(): Result<List<WalletRequest>> = call {
        json.decodeFromString(ListSerializer(WalletRequest.serializer()), api.request("GET", "$account/requests", null).body)
    }

    suspend fun loadIncomeRecords(): Result<List<IncomeRecord>> = call {
        json.decodeFromString(ListSerializer(IncomeRecord.serializer()), api.request("GET", "$account/income", null).body)
    }

    suspend fun fetchRequest(ownerId: String, requestId: String): Result<WalletRequest> = call {
        val path = "wallet/accounts/${ApiClient.encodePathSegment(ownerId)}/requests/${ApiClient.encodePathSegment(requestId)}"
        json.decodeFromString(WalletRequest.serializer(), api.request("GET", path, null).body)
    }

    suspend fun fetchRedPacketStatus(redPacketId: String): Result<RedPacketStatusInfo> = call {
        val path = "red-packets/${ApiClient.encodePathSegment(redPacketId)}/status"
        json.decodeFromString(RedPacketStatusInfo.serializer(), api.request("GET", path, null).body)
    }

    /** Binds the withdrawal address; the server checks the PIN for the purpose it was entered for. */
    suspend fun bindWithdrawalAddress(address: String, proof: PinProof): Result<Unit> = call {
        val body = json.encodeToString(AddressBinding.serializer(), AddressBinding(address, proof.purpose, proof.version, proof.pin))
        api.request("PUT", "$account/withdrawal-address", body)
        Unit
    }

    /** Creates a red packet paid from the wallet: "equal" splits totalCoins evenly, any other type at random. */
    suspend fun createEqualRedPacket(recipientId: String, packetId: Long, totalCoins: Int, greeting: String, memo: String, target: String) =
        createRedPacket(recipientId, packetId, totalCoins, greeting, memo, target, "equal")

    suspend fun createRedPacket(
        recipientId: String, packetId: Long, totalCoins: Int, greeting: String, memo: String, target: String, type: String,
    ): Result<RedPacketRecord> = call {
        val body = json.encodeToString(RedPacketCreation.serializer(), RedPacketCreation(recipientId, packetId, totalCoins, greeting, memo, target, type))
        json.decodeFromString(RedPacketRecord.serializer(), api.request("POST", "red-packets", body).body)
    }

    /** Gives a red packet's unclaimed money back to its sender; reason says why its message did not go out. */
    suspend fun returnRedPacket(redPacketId: String, reason: String): Result<Boolean> = call {
        val body = kotlinx.serialization.json.buildJsonObject { put("reason", JsonPrimitive(reason)) }.toString()
        val path = "red-packets/${ApiClient.encodePathSegment(redPacketId)}/refund"
        json.decodeFromString(RefundResult.serializer(), api.request("POST", path, body).body).refunded
    }

    /** Claims this account's share of a red packet. */
    suspend fun claimRedPacket(redPacketId: String): Result<app.sync.Claim> = call {
        val path = "red-packets/${ApiClient.encodePathSegment(redPacketId)}/claim"
        json.decodeFromString(app.sync.Claim.serializer(), api.request("POST", path, "{}").body)
    }

    /** Opens (or finds) a conversation of the given type with the members. */
    suspend fun sendDirect(type: String, name: String, members: List<String>): Result<DirectConversation> = call {
        val body = json.encodeToString(DirectRequest.serializer(), DirectRequest(type, name, members))
        json.decodeFromString(DirectConversation.serializer(), api.request("POST", "conversations", body).body)
    }

    /** The wallet's state in each group (whether red packets may be sent there), by group id. */
    suspend fun fetchGroupState(): Result<Map<String, String>> = call {
        json.decodeFromString(kotlinx.serialization.builtins.MapSerializer(kotlinx.serialization.serializer<String>(),
            kotlinx.serialization.serializer<String>()), api.request("GET", "$account/group-state", null).body)
    }

    /** The account's contacts that a red packet can go to, by id with their names. */
    suspend fun fetchMemberList(): Result<Map<String, String>> = call {
        json.decodeFromString(kotlinx.serialization.builtins.MapSerializer(kotlinx.serialization.serializer<String>(),
            kotlinx.serialization.serializer<String>()), api.request("GET", "$account/members", null).body)
    }

    /** The conversations the account's red packets went to, newest first. */
    suspend fun fetchConversations(): Result<List<DirectConversation>> = call {
        json.decodeFromString(ListSerializer(DirectConversation.serializer()), api.request("GET", "$account/conversations", null).body)
    }

    private suspend fun <T> call(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: HttpStatusException) {
        val code = runCatching { (json.parseToJsonElement(e.body) as JsonObject)["code"] as? JsonPrimitive }.getOrNull()?.contentOrNull
        Result.failure(ApiException(e.code, code))
    } catch (e: java.io.IOException) {
        Result.failure(e)
    }
}

/** A message the messaging core sent. */
typealias SentMessage = io.openim.android.sdk.models.Message

/** Sends a created red packet's message through the signed-in user's messaging session (with its tries). */
class MessageChannel(private val session: SessionRef) {
    suspend fun dispatch(target: ChannelInfo, packet: RedPacketRecord): Result<SentMessage> {
        val app = com.xindatong.android.XindatongApplication.instance()
        val host = app.openImSession().currentHost() as? OpenImSdkSession
        if (host == null || app.accountId() != session.userId) return Result.failure(IllegalStateException("消息通道尚未连接"))
        return host.sendRedPacket(target, RedPacketRequest(packet.id, packet.chain, packet.netPacketId, packet.transactionHash, packet.memo))
    }
}
