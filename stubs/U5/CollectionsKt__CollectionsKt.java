/* Stand-in for kotlin.collections.CollectionsKt (its __CollectionsKt part) under that name; each member hands on to it. */
package U5;

import java.util.List;

public final class CollectionsKt__CollectionsKt {
    private CollectionsKt__CollectionsKt() {
    }

    public static int getLastIndex(List list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }
}
