/* The automatic theme: by the mode the theme screen keeps (off, always, or scheduled for the night), whether the dark colours apply now. */
package app.chat2

import android.content.Context
import com.xindatong.android.XindatongApplication
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow

object ThemeAutoScheduler {
    /** The setting that keeps the mode: "off", "always" or "scheduled". */
    const val MODE_KEY = "theme_mode"

    /** The scheduled mode's night, from 22:00 to 07:00 the next day. */
    private val NIGHT_START = LocalTime.of(22, 0)
    private val NIGHT_END = LocalTime.of(7, 0)

    /** Whether the dark colours apply. */
    @JvmField val dark = MutableStateFlow(false)

    fun apply(context: Context) {
        val settings = context.getSharedPreferences(XindatongApplication.SETTINGS, Context.MODE_PRIVATE)
        val now = LocalTime.now()
        dark.value = when (settings.getString(MODE_KEY, "off")) {
            "always" -> true
            "scheduled" -> now >= NIGHT_START || now < NIGHT_END
            else -> false
        }
    }
}
