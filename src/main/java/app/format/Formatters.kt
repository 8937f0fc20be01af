/* Formatters shared by the list screens, one per thread: the time of day. */
package app.format

import java.text.SimpleDateFormat
import java.util.Locale

object Formatters {
    @JvmField
    val cache: ThreadLocal<SimpleDateFormat> = ThreadLocal.withInitial { SimpleDateFormat("HH:mm", Locale.ROOT) }
}
