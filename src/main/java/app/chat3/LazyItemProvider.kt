/* A list's key or content type at an index (kinds 3 and 4), by the key function of the row there. */
package app.chat3

import app.keys.KeyFunction

class LazyItemProvider(private val kind: Int, private val function: KeyFunction, private val items: List<*>) : h6.c_2 {
    override fun c(value: Any?): Any? = function.c(items[value as Int])
}
