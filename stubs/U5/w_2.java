/* Stand-in for kotlin.collections.EmptyMap under its minified name: k is the empty map. */
package U5;

import java.util.Map;

public final class w_2 {
    public static final Map k = kotlin.collections.MapsKt.emptyMap();
}
