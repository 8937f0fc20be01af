/* The time since boot, unaffected by clock changes: kind 4 in seconds, other kinds in milliseconds. */
package app.openim.session

import android.os.SystemClock

class ElapsedClock(private val kind: Int) : () -> Long {
    override fun invoke(): Long = if (kind == 4) SystemClock.elapsedRealtime() / 1000L else SystemClock.elapsedRealtime()
}
