/*
 * A bound reference to a one-argument function of a receiver, made by name and signature as compiled Kotlin makes
 * function references: a method of the receiver, or a static function that takes the receiver first. Invoking it
 * calls that function.
 */
package app.refs

import java.lang.reflect.Modifier

class CallableReference(
    private val arity: Int,
    private val receiver: Any?,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int,
    private val site: Int,
) : (Any?) -> Unit {
    override fun invoke(argument: Any?) {
        val method = owner.methods.first {
            it.name == name && it.parameterCount == arity + if (Modifier.isStatic(it.modifiers)) 1 else 0
        }
        if (Modifier.isStatic(method.modifiers)) method.invoke(null, receiver, argument) else method.invoke(receiver, argument)
    }
}
