/* Keeps a group's extra data as JSON text. */
package app.openim.session;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * The ex value as JSON text: JSON is kept as it is (trimmed), other text becomes a JSON string, and no value
     * is "".
     */
    public static String toJson(String ex) {
        String trimmed = GroupExtras.normalize(ex);
        if (trimmed.isEmpty()) {
            return "";
        }
        try {
            JsonElement element = Json.Default.parseToJsonElement(trimmed);
            return element.toString();
        } catch (RuntimeException notJson) {
            return JsonElementKt.JsonPrimitive(trimmed).toString();
        }
    }
}
