/* A failed Result that carries only its reason. */
package app.util

fun <T> resultFailure(reason: String): Result<T> = Result.failure(IllegalStateException(reason))
