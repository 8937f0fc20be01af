/* Texts of counts on the screens. */
package helpers;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** A count followed by what it counts: 3 and "人禁言中" give "3人禁言中". */
    public static String formatCount(int count, String suffix) {
        return count + suffix;
    }
}
