package unnamed;

import com.google.gson.Gson;

/**
 * JSON 转换 with Gson: request parameters written as JSON, and replies read into the beans.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
