/* The process's runtime state: the signed-in user's cached value and snapshot. */
package app.runtime

class AppRuntime {
    val userCache = UserCache()

    class UserCache {
        val lock = Any()
        var cachedValue: Any? = null
        var cachedSnapshot: Any? = null
    }

    companion object {
        @JvmStatic
        @Volatile
        var instance: AppRuntime? = null
    }
}
