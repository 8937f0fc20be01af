/* Stand-in for kotlin.collections.CollectionsKt (its __CollectionsKt part) under its minified name. */
package U5;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    /** throwIndexOverflow. */
    public static void e0() {
        CollectionsKt.throwIndexOverflow();
    }

    /** throwCountOverflow. */
    public static void d0() {
        CollectionsKt.throwCountOverflow();
    }

    /** listOfNotNull. */
    public static java.util.List Z(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    /** listOf(vararg elements). */
    public static java.util.List Y(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
