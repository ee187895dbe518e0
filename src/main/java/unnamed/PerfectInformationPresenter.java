/*
 * Fetches the province and city list by GET and posts the profile form, turning each outcome into
 * a status code and a value for the attached view. Both calls take the same path. A connection
 * failure is reported as 404 with a connection message. Otherwise the reply is parsed as JSON and
 * its "status" passed on. Any parse error becomes 404 with a parse message, including a missing
 * "status" or "msg" field. A view detached before the reply arrives gets nothing.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * Profile completion: the province and city list (the whole reply, which the screen reads as
 * City), and the form with identity, trade and region (the server's msg).
 */
public class PerfectInformationPresenter extends BasePresenter<PerfectInformationView> {

    public void getCityList(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onCityListResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (view != null) {
                        // For status 200 the raw JSON text goes on unchanged; any other status
                        // sends only the "msg" string, and if that field is missing the catch
                        // below reports 404.
                        view.onCityListResult(object.getInt("status"), object.getInt("status") == 200 ? json : object.getString("msg"));
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onCityListResult(404, "数据解析错误");
                    }
                }
            }
        });
    }

    public void submitPerfectInfo(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onPerfectInfoResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (view != null) {
                        // Unlike the city list, even a 200 reply hands over only the msg text,
                        // never the body.
                        view.onPerfectInfoResult(object.getInt("status"), object.getString("msg"));
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onPerfectInfoResult(404, "数据解析错误");
                    }
                }
            }
        });
    }
}
