/*
 * Fetches a car's inspection report with a GET and posts the acceptance of a re-detection as a
 * form, turning every outcome into something the view can show. The report path always hands the
 * view a HttpResponse, with status -2 for a parse error and -1 for a network error. The acceptance
 * path hands a status with either the raw reply or a message, using 404 for both kinds of failure.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

import www.youcku.com.youcheku.bean.HttpResponse;

/** Loads a car's inspection report, and accepts a re-detection of it. */
public class ReportDetailPresenter extends BasePresenter<ReportDetailView> {

    public void loadDetail(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                HttpResponse response;
                try {
                    // The body is parsed as HttpResponse.ReportDetailData; any exception here,
                    // including a malformed body, falls through to the -2 response below.
                    response = (HttpResponse) JsonUtils.fromJson(s, HttpResponse.ReportDetailData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    response = new HttpResponse();
                    response.status = -2;
                    response.msg = "数据解析异常";
                }
                if (view != null) {
                    view.onDetailLoaded(response);
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                HttpResponse response = new HttpResponse();
                response.status = -1;
                response.msg = "网络异常";
                if (view != null) {
                    view.onDetailLoaded(response);
                }
            }
        });
    }

    public void acceptReDetection(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                int status;
                Object result;
                try {
                    JSONObject json = new JSONObject(s);
                    status = json.getInt("status");
                    // On 200 the view gets the whole reply string, otherwise only its msg; a reply
                    // without an int status makes getInt throw, which becomes 404.
                    result = status == 200 ? s : json.optString("msg");
                } catch (Exception e) {
                    status = 404;
                    result = "数据解析异常";
                }
                if (view != null) {
                    view.onAcceptResult(status, result);
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onAcceptResult(404, "服务器开小差啦");
                }
            }
        });
    }
}
