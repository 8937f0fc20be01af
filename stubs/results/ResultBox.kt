/*
 * Boxes and reads kotlin.Result for Java callers, which can't call its constructor or unbox-impl: box(v) is the
 * Result that Kotlin's box-impl makes (a failure when v is Result.Failure); error and value read a boxed Result.
 */
package results

object ResultBox {
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)

    /** The failure of a boxed Result, or null when it succeeded. */
    @JvmStatic
    fun error(boxed: Any?): Throwable? = (boxed as Result<*>).exceptionOrNull()

    /** The value of a boxed Result that succeeded. */
    @JvmStatic
    fun value(boxed: Any?): Any? = (boxed as Result<*>).getOrNull()
}
