/* Stand-in for kotlin.collections.CollectionsKt (its __CollectionsKt part) under its minified name. */
package U5;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    /** throwCountOverflow. */
    public static void d0() {
        CollectionsKt.throwCountOverflow();
    }
}
