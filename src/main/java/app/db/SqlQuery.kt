/* A prepared query: its SQL and the values bound to its parameters. */
package app.db

class SqlQuery(val sql: String, vararg values: Any?) {
    private var bound: Array<out Any?>? = values

    /** The bound values as SQLite takes them; booleans as 1 and 0. */
    fun arguments(): Array<String?> = checkNotNull(bound) { "query already released" }
        .map { value -> if (value is Boolean) (if (value) "1" else "0") else value?.toString() }
        .toTypedArray()

    /** Lets go of the bound values once the query has run. */
    fun release() {
        bound = null
    }
}
