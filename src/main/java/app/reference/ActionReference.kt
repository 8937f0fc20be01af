/*
 * A bound reference to a function of one receiver and no other argument, made by name and signature as compiled
 * Kotlin makes function references; invoking it calls that function with the receiver.
 */
package app.reference

import app.internal.SupportOpener
import java.lang.reflect.Modifier

class ActionReference(
    private val arity: Int,
    private val receiver: Any?,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int,
    private val site: Int,
) : () -> Unit, SupportOpener {
    override fun invoke() {
        val method = owner.methods.first { it.name == name && it.parameterCount == arity + 1 }
        method.invoke(if (Modifier.isStatic(method.modifiers)) null else receiver, receiver)
    }
}
