/* A refusal from the backend: its HTTP status and the code that its answer names. */
package app.openim.session

class ApiException(val statusCode: Int?, val errorCode: String?, message: String?) : Exception(message)
