package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mitatix.yckanalysis_library.bean.BaseJsonData;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the analytics requests' parameters: the user's common fields with their sign, and the
 * events as JSON.
 */
public class RequestUtils {

    /**
     * The fields of AppConfig.userInfo and its sign; a field that is not set is sent empty.
     */
    public static Map<String, String> getCommonParams() {
        BaseJsonData userInfo = AppConfig.userInfo;
        Map<String, String> params = new HashMap<>();
        put(params, "organ_id", userInfo.getOrgan_id());
        put(params, "only_id", userInfo.getOnly_id());
        put(params, "tel", userInfo.getTel());
        put(params, "devicej", userInfo.getDevicej());
        put(params, "app_key", userInfo.getApp_key());
        put(params, "uid", userInfo.getUid());
        put(params, "timestamp", String.valueOf(userInfo.getTimestamp()));
        put(params, "sign", userInfo.getSign());
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    /**
     * Every field of the object.
     */
    public static String toJson2(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * Only the fields marked @Expose (a TimeCommonBean without its count).
     */
    public static String toExposedJson(Object object) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(object);
    }
}
