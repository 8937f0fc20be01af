/*
 * A bound reference to a one-argument method of a receiver, made by name and signature as compiled Kotlin makes
 * function references; invoking it calls that method.
 */
package app.refs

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
        owner.methods.first { it.name == name && it.parameterCount == arity }.invoke(receiver, argument)
    }
}
