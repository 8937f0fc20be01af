/* Stand-in for kotlin.text.StringsKt (its StringsJVM and StringNumberConversions parts) under its minified name. */
package q6;

import kotlin.text.StringsKt;

public final class u_2 {
    /** toLongOrNull. */
    public static Long u(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
