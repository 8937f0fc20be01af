package app.util;

/** Steps of the value classes' hashCode: add a field's hash to the running total, then multiply. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combineLong(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static int combineBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
