/* Stand-in for the OpenIM SDK's JSON helper, over Gson as the SDK's is (the OpenIM SDK can't be had here). */
package io.openim.android.sdk.utils;

import com.google.gson.Gson;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T toObj(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toString(Object value) {
        return GSON.toJson(value);
    }
}
