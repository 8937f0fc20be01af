/* Stand-in for kotlin.collections.EmptySet under its minified name: k is the empty set. */
package U5;

import java.util.Set;

public final class x_2 {
    public static final Set k = kotlin.collections.SetsKt.emptySet();
}
