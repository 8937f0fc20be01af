/* Stand-in for kotlin.collections.CollectionsKt (its ___CollectionsKt part) under that name; each member hands on to it. */
package U5;

import java.util.List;

public final class CollectionsKt___CollectionsKt {
    private CollectionsKt___CollectionsKt() {
    }

    public static Object last(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }
}
