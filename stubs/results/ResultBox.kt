/*
 * Boxes a value as a kotlin.Result for Java callers, which can't call Result's constructor: box(v) is the
 * Result that Kotlin's box-impl makes, a failure when v is Result.Failure.
 */
package results

object ResultBox {
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)
}
