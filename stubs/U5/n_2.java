/* Stand-in for kotlin.collections.CollectionsKt (its ___CollectionsKt part) under its minified name. */
package U5;

import kotlin.collections.CollectionsKt;

public final class n_2 {
    /** joinToString; mask bits 0, 1, 2 and 5 mark the separator, prefix, postfix and transform left at default. */
    public static String C0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            h6.c_2 transform, int mask) {
        return CollectionsKt.joinToString(iterable, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : (kotlin.jvm.functions.Function1) transform);
    }

    /** distinct(). */
    public static java.util.List t0(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    /** take(iterable, n). */
    public static java.util.List Q0(int n, Iterable iterable) {
        return CollectionsKt.take(iterable, n);
    }

    /** dropLast(list, 1): all but the last element. */
    public static java.util.List u0(java.util.List list) {
        return CollectionsKt.dropLast(list, 1);
    }

    /** contains. */
    public static boolean s0(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    /** singleOrNull. */
    public static Object M0(java.util.List list) {
        return CollectionsKt.singleOrNull(list);
    }
}
