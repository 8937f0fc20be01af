/* Stand-in for kotlin.collections.MapsKt under its minified name; each member hands on to it. */
package U5;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class A_2 {
    /** plus(pair). */
    public static Map G0(Map map, T5.j_2 pair) {
        return MapsKt.plus(map, new kotlin.Pair(pair.k, pair.l));
    }

    /** plus(pair), with the Pair that reads first and second as fields. */
    public static Map G0(Map map, T5.Pair pair) {
        return MapsKt.plus(map, new kotlin.Pair(pair.first, pair.second));
    }

    /** plus(pair), with the real Pair. */
    public static Map G0(Map map, kotlin.Pair pair) {
        return MapsKt.plus(map, pair);
    }

    /** toMutableMap, as the LinkedHashMap it is. */
    public static LinkedHashMap L0(Map map) {
        return new LinkedHashMap(map);
    }
}
