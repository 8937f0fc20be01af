/*
 * Holds a clock from ElapsedClock(4), a fixed ttlSeconds of 600 and a mutable value slot that
 * starts null.
 */
package app.chat2;

import app.openim.session.ElapsedClock;
import kotlin.jvm.functions.Function0;

public final class TimedCache {
    public final Function0 clock;
    public final long ttlSeconds;
    public kotlin.Triple value;

    public TimedCache() {
        ElapsedClock elapsedClock = new ElapsedClock(4);
        this.ttlSeconds = 600L;
        this.clock = elapsedClock;
    }
}
