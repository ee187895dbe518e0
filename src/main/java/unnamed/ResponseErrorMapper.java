/*
 * Maps a request error to an ApiException that carries a status code and a message for display.
 */
package unnamed;

import android.net.ParseException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mitatix.yckanalysis_library.bean.BaseResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import org.json.JSONException;
import retrofit2.HttpException;

public class ResponseErrorMapper {
    /**
     * An HTTP error takes its code and msg from the error body parsed as BaseResponse. A timeout
     * gives -1, a JSON or parse error gives -2, a connection failure gives -3, and anything else
     * gives -4.
     */
    public static ApiException toApiError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = ((HttpException) throwable);
            try {
                ResponseBody errorBody = httpException.response().errorBody();
                Gson gson = new GsonBuilder().serializeNulls().create();
                BaseResponse baseResponse = gson.fromJson(errorBody.string(), BaseResponse.class);
                ApiException baseException = null;
                // 状态为 999 时不返回异常
                if (baseResponse.getStatus() != 999) {
                    baseException = new ApiException(baseResponse.getStatus(), baseResponse.getMsg());
                }
                return baseException;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (throwable instanceof SocketTimeoutException) {
            return new ApiException(-1, "请求超时");
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            return new ApiException(-2, "解析错误");
        } else if (throwable instanceof ConnectException) {
            return new ApiException(-3, "连接失败");
        } else {
            return new ApiException(-4, "未知错误");
        }
        return new ApiException(-4, "未知错误");
    }
}
