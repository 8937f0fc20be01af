/* The string joins that callers build their messages with. */
package compose;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** prefix, the code, separator and message, joined: ("failed ", 3, ": ", "x") gives "failed 3: x". */
    public static String concat(int code, String prefix, String separator, String message) {
        return prefix + code + separator + message;
    }
}
