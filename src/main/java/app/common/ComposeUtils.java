package app.common;

/** A step of the value classes' hashCode over a string field. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static int combineString(String value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }
}
