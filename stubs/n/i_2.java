/* Stand-in for R8's outlined helpers of data-class hashCode and Compose's node setters. */
package n;

public final class i_2 {
    public static int c(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static int d(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static int e(Object value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }

    /** Remembers the compound key hash and sets it on the current node. */
    public static void o(int key, T.q_2 composer, int hash, E0.h_2 block) {
        if (composer.O) {
            // While inserting, the caller reads no slot first, so the slot is taken here.
            composer.O();
        }
        composer.j0(Integer.valueOf(key));
        composer.apply(Integer.valueOf(hash), block);
    }

    /** prefix + value + suffix, as R8 outlined it. */
    public static String h(String prefix, float value, String suffix) {
        return prefix + value + suffix;
    }
}
