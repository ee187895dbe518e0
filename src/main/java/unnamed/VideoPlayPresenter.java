package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * Deletes a picture of a car from the viewer.
 */
public class VideoPlayPresenter extends BasePresenter<VideoPlayView> {

    /** Outcome of a delete: the reply's status and message (404 when it fails). */
    public interface DeleteCallback {
        void onResult(int code, String msg);
    }

    /** Asks the server at {@code url} to delete the picture; the callback runs on the main thread. */
    public void deletePicture(String url, DeleteCallback callback) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(json);
                    callback.onResult(reply.optInt("status"), reply.optString("msg"));
                } catch (JSONException e) {
                    callback.onResult(404, "数据解析错误");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    callback.onResult(404, "请求失败，无法删除图片");
                }
            }
        });
    }
}
