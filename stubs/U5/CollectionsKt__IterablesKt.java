/* Stand-in for kotlin.collections.CollectionsKt (its __IterablesKt part) under that name; each member hands on to it. */
package U5;

import java.util.Collection;

public final class CollectionsKt__IterablesKt {
    private CollectionsKt__IterablesKt() {
    }

    /** The size of a collection, or the default for another iterable. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
