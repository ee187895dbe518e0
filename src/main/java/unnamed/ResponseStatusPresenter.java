/*
 * GETs a URL and reports to StatusView: a non-200 status with the server's msg, or status 200 with
 * the whole parsed JSON object. A failed request and a body without a valid status, or a non-200
 * body without msg, become 404 with fixed texts. Each callback checks view for null, so nothing is
 * delivered before attachView or after detachView.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class ResponseStatusPresenter extends BasePresenter<StatusView> {

    @Override
    public void attachView(StatusView views) {
        this.view = views;
    }

    public void fetchStatus(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {

                if (null != view) {
                    // Transport failures use a fixed text and drop the exception's detail.
                    view.onStatusResult(404, "无法访问服务器");
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject data = new JSONObject(s);
                    int statusCode = data.getInt("status");
                    if (statusCode != 200) {
                        String statusInfo = data.getString("msg");
                        if (null != view) {
                            view.onStatusResult(statusCode, statusInfo);
                        }
                        return;
                    }

                    if (null != view) {
                        // statusCode is always 200 at this point.
                        view.onStatusResult(statusCode, data);
                    }
                } catch (JSONException e) {
                    if (null != view) {
                        view.onStatusResult(404, "数据有误");
                    }
                }
            }
        });

    }

    /**
     * Clears view, so callbacks that arrive later are dropped.
     */
    @Override
    public void detachView() {
        this.view = null;
    }


}
