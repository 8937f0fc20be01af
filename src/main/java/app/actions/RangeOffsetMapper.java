/*
 * Maps a ChatMessage to a Long derived from its sentAtMillis, the stored limit and the stored
 * step, or to null when no value applies. The constructor takes step before limit.
 */
package app.actions;

import app.sync.ChatMessage;

public final class RangeOffsetMapper implements kotlin.jvm.functions.Function1 {
    public final long limit;
    public final long step;

    public RangeOffsetMapper(long step, long limit) {
        this.step = step;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object message) {
        long bound;
        long sentAt = ((ChatMessage) message).sentAtMillis;
        Long mapped = null;
        // the upper check keeps sentAt + step + 1 from overflowing
        if (sentAt > 0 && sentAt <= Long.MAX_VALUE - 1 - this.step) {
            // With limit 100 and step 10, sentAt 150 gives 150, and 95 gives 106 because 100 ≤
            // 105. Under the same values, 80 gives null because 90 < 100, and a zero or negative
            // sentAt also gives null.
            if ((bound = this.limit) < sentAt) {
                mapped = Long.valueOf(sentAt);
            } else {
                long shifted = sentAt + this.step;
                if (bound <= shifted) {
                    mapped = Long.valueOf(shifted + 1);
                }
            }
        }
        return mapped;
    }
}
