/* Stand-in for kotlinx.serialization.json.JsonElementKt under its minified name; each member hands on to it. */
package I6;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class j_2 {
    /** contentOrNull. */
    public static String d(JsonPrimitive primitive) {
        return JsonElementKt.getContentOrNull(primitive);
    }

    /** jsonPrimitive. */
    public static JsonPrimitive h(JsonElement element) {
        return JsonElementKt.getJsonPrimitive(element);
    }

    /** jsonObject. */
    public static JsonObject g(JsonElement element) {
        return JsonElementKt.getJsonObject(element);
    }
}
