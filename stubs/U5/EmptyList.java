/* Stand-in for kotlin.collections.EmptyList under the name some callers use: INSTANCE is the empty list. */
package U5;

import java.util.List;

public final class EmptyList {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();

    private EmptyList() {
    }
}
