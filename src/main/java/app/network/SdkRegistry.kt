/* Routes the SDK addresses of a cached credential before they are used again. */
package app.network

object SdkRegistry {
    @JvmField
    val instance: SdkRegistry = this

    /** A cached address is used as it is, without the blanks around it. */
    fun route(address: String): String = address.trim()
}
