/*
 * Presenter that loads or posts data through HttpClient and reports each outcome to the attached
 * ResponseView as a code plus either a message or a parsed JSONObject. setListener supplies the
 * view, and every callback checks it for null, so results are dropped while no view is attached.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class QualificationCompanyPresenter extends BasePresenter<ResponseView> {

    public QualificationCompanyPresenter() {
        new Handler(Looper.getMainLooper());
    }

    public void setListener(ResponseView listener) {
        view = listener;
    }


    /**
     * Sends a GET request; transport errors and unparseable bodies both reach onLoadResult as 404
     * with the exception message.
     */
    public void loadData(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onLoadResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    AnalyticsLogger.logEventWithParam("dddddddddddddddddddddd", response);
                    JSONObject obj = new JSONObject(response);
                    // getInt and getString throw JSONException when the key is absent, which lands
                    // in the catch below as 404.
                    int status = obj.getInt("status");
                    // Any status other than 200 forwards the server's status and msg text; 200
                    // forwards the whole parsed object so the view can read its fields.
                    if (status != 200) {
                        String msg = obj.getString("msg");
                        if (view != null) {
                            view.onLoadResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.onLoadResult(status, obj);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onLoadResult(404, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends a multipart request; sendMultipart takes the post map before the URL map, the reverse
     * of this method's parameters.
     */
    public void postData(String url, Map<String, String> urlParams, Map<String, String> postParams) {
        HttpClient.sendMultipart(url, postParams, urlParams, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Transport failures always report 404 with a fixed message rather than the
                    // exception text.
                    view.onPostResult(404, "系统错误");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Any body that parses as JSON is reported as 200, whatever status field it
                    // carries.
                    JSONObject obj = new JSONObject(response);
                    if (view != null) {
                        view.onPostResult(200, obj);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onPostResult(404, e.getMessage());
                    }
                }
            }
        });
    }


    public void release() {

    }
}
