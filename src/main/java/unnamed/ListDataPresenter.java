/*
 * Sends a GET and turns its reply into one onLoadResult call, which is skipped when no view is
 * attached as the reply arrives.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * Loads one page of a list (the commission cars: PersonalAPI/getOrganRebateCarList,
 * getNewCarOrganRebateCarList). A failed request is reported as status 404.
 */
public class ListDataPresenter extends BasePresenter<LoadView> {

    public void loadData(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onLoadResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    // A body that is not JSON, or has no integer status, throws JSONException and
                    // is reported as 404. A non-200 status passes msg, or an empty string when msg
                    // is absent.
                    JSONObject reply = new JSONObject(json);
                    int status = reply.getInt("status");
                    if (view != null) {
                        view.onLoadResult(status, status == 200 ? reply : reply.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onLoadResult(404, "数据解析错误");
                    }
                }
            }
        });
    }
}
