/*
 * Runs ThemeAutoScheduler on the IO dispatcher when a context exists; a null context does nothing.
 */
package app.chat2

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startupCoroutine(context: Context?) {
    if (context != null) {
        withContext(Dispatchers.IO) {
            ThemeAutoScheduler.apply(context)
        }
    }
}
