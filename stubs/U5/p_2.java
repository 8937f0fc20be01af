/* Stand-in for kotlin.collections.CollectionsKt (its Iterables part) under its minified name. */
package U5;

import kotlin.collections.CollectionsKt;

public final class p_2 {
    /** collectionSizeOrDefault. */
    public static int f0(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
