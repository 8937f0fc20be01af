/* Stand-in for kotlin.ranges.RangesKt under its minified name; each member hands on to it. */
package n6;

import kotlin.ranges.RangesKt;

public final class h_2 {
    /** coerceIn(int). */
    public static int j(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    /** coerceIn(float). */
    public static float i(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    /** coerceAtMost. */
    public static float f(float value, float maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
