/*
 * One account's wallet and red-packet side of the backend: its applications (top-ups and withdrawals), the
 * customer-service conversations they open, its wallet, its income, the withdrawal address behind a PIN, and the
 * status of a red packet. Every call answers with a Result; a refusal with a code becomes an ApiException.
 */
package app.openim.session

import app.account.FeatureAccount
import app.model.PinProof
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

    private suspend fun <T> call(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: HttpStatusException) {
        val code = runCatching { (json.parseToJsonElement(e.body) as JsonObject)["code"] as? JsonPrimitive }.getOrNull()?.contentOrNull
        Result.failure(ApiException(e.code, code))
    } catch (e: java.io.IOException) {
        Result.failure(e)
    }
}
