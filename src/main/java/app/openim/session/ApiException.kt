/* A refusal from the backend: its HTTP status and the error code its body names, if any. */
package app.openim.session

import java.io.IOException

class ApiException(val statusCode: Int?, val code: String?) : IOException("HTTP $statusCode: $code") {
    /** The error code, as some callers name it. */
    val errorCode: String? get() = code
}
