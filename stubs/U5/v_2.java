/* Stand-in for kotlin.collections.EmptyList under its minified name: k is the empty list. */
package U5;

import java.util.List;

public final class v_2 {
    public static final List k = kotlin.collections.CollectionsKt.emptyList();
}
