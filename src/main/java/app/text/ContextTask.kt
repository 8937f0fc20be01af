/* The line shown when a search finds no conversation. */
package app.text

object ContextTask {
    @JvmStatic
    fun format(query: String): String = "没有找到与“${query.trim()}”相关的会话"
}
