/*
 * A bound reference to a suspending member of a receiver, made by name and JVM signature as compiled Kotlin makes
 * function references; invoking it with the arguments and a continuation calls that member.
 */
package im

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SuspendFunctionRef(
    private val arity: Int,
    private val receiver: Any?,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int,
    private val site: Int,
) {
    /** Calls the member with these arguments; its answer is what the member returns. */
    suspend fun call(vararg arguments: Any?): Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
        val jvmName = signature.substringBefore('(')
        val method = owner.methods.first { it.name == jvmName && it.parameterCount == arity }
        method.invoke(receiver, *arguments, continuation)
    }
}
