/* Stand-in for kotlin.text.StringsKt (its __StringsKt part) under its minified name; each member hands on to it. */
package q6;

import kotlin.text.StringsKt;

public final class n_2 {
    /** split$default(delimiters, limit): the mask leaves ignoreCase at its default, false. */
    public static java.util.List<String> Q(CharSequence text, char[] delimiters, int limit, int mask) {
        return StringsKt.split(text, delimiters, false, limit);
    }

    /** isBlank. */
    public static boolean G(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** takeLast(n). */
    public static String Z(int n, String text) {
        return StringsKt.takeLast(text, n);
    }

    /** take(String, n). */
    public static String Y(int n, String text) {
        return StringsKt.take(text, n);
    }
}
