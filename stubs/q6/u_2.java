/* Stand-in for kotlin.text.StringsKt (its StringsJVM and StringNumberConversions parts) under its minified name. */
package q6;

import kotlin.text.StringsKt;

public final class u_2 {
    /** replace(old, new). */
    public static String o(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** startsWith(prefix, ignoreCase). */
    public static boolean r(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** toIntOrNull. */
    public static Integer t(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** toLongOrNull. */
    public static Long u(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
