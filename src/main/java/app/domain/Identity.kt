/*
 * Real-name identity verification: the form's state, the two sides of the ID card and the backend steps
 * (upload slots, image uploads, the submission) that submitIdentityTask runs.
 */
package app.domain

import app.openim.session.ApiClient
import app.openim.session.HttpStatusException
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The first two digits of a resident ID number: the province-level regions. */
val PROVINCE_CODES: Set<Int> = setOf(
    11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37, 41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54,
    61, 62, 63, 64, 65, 71, 81, 82,
)

enum class IdSide { PORTRAIT, EMBLEM }

@Serializable
data class UploadSlot(val key: String, val side: IdSide)

@Serializable
data class VerificationStatus(val state: String, val requestId: String? = null, val reason: String? = null)

@Serializable
data class IdentitySubmission(
    val requestId: String,
    val name: String,
    val idNumber: String,
    val portraitKey: String,
    val emblemKey: String,
)

@Serializable
data class UploadSlotRequest(val requestId: String, val side: IdSide, val size: Long)

class IdentityApiException(val status: Int, val code: String) : Exception(code)

/** One side's photo: the file, the slot it uploads into, and whether it was uploaded. */
class IdImage(val file: File) {
    var slot: UploadSlot? = null
    var uploaded: Boolean = false
}

data class IdentityState(
    val consented: Boolean = false,
    val name: String = "",
    val idNumber: String = "",
    val error: String? = null,
    val submitting: Boolean = false,
    val status: VerificationStatus? = null,
    val step: Int = 0,
)

class IdentityBackend(private val client: ApiClient) {
    suspend fun loadVerification(): VerificationStatus =
        call { client.json.decodeFromString(VerificationStatus.serializer(), client.request("GET", "identity/verification", null).body) }

    suspend fun startUpload(requestId: String, side: IdSide, size: Long): UploadSlot = call {
        val body = client.json.encodeToString(UploadSlotRequest.serializer(), UploadSlotRequest(requestId, side, size))
        client.json.decodeFromString(UploadSlot.serializer(), client.request("POST", "identity/uploads", body).body)
    }

    suspend fun uploadImage(slot: UploadSlot, bytes: ByteArray) {
        call {
            client.exchange("PUT", "identity/uploads/${ApiClient.encodePathSegment(slot.key)}", bytes, "image/jpeg")
        }
    }

    suspend fun submitVerification(submission: IdentitySubmission): VerificationStatus = call {
        val body = client.json.encodeToString(IdentitySubmission.serializer(), submission)
        client.json.decodeFromString(VerificationStatus.serializer(), client.request("POST", "identity/verification", body).body)
    }

    /** A refusal with a code in its body becomes an IdentityApiException with its status and code. */
    private suspend fun <T> call(block: suspend () -> T): T = try {
        block()
    } catch (e: HttpStatusException) {
        val code = runCatching { (client.json.parseToJsonElement(e.body) as JsonObject)["code"] as? JsonPrimitive }
            .getOrNull()?.contentOrNull
        throw if (code != null) IdentityApiException(e.code, code) else e
    }
}

class IdentityViewModel(val backend: IdentityBackend) {
    val _state = MutableStateFlow(IdentityState())
    val state: StateFlow<IdentityState> = _state
    val images = mutableMapOf<IdSide, IdImage>()
    var submitted: Boolean = false

    /** One request id for every try of the same submission, so the server can tell a retry from a new one. */
    val requestId: String = UUID.randomUUID().toString()

    /** Shows that the submission moved on a step. */
    fun publish() {
        _state.update { it.copy(step = it.step + 1) }
    }

    fun applyStatus(status: VerificationStatus) {
        _state.update { it.copy(status = status, submitting = false, error = status.reason) }
    }
}
