/* A refusal of the backend: its HTTP status and the code that its body gives (group_not_found, forbidden, ...). */
package app.openim.session

import java.io.IOException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class ApiException(val statusCode: Int?, val code: String?, cause: Throwable? = null) :
    IOException(code ?: "HTTP $statusCode", cause) {
    /** The error code, as some callers name it. */
    val errorCode: String? get() = code
}

/** Runs a backend call; an answer outside 2xx becomes an ApiException with its status and the code in its body. */
suspend fun <T> ApiClient.withApiErrors(block: suspend ApiClient.() -> T): T = try {
    block()
} catch (e: HttpStatusException) {
    val code = runCatching { (json.parseToJsonElement(e.body) as JsonObject)["code"] as? JsonPrimitive }.getOrNull()?.contentOrNull
    throw ApiException(e.code, code, e)
}
