/*
 * Sends each request of the detail screen as a form POST through one helper, post, which parses
 * the reply with Gson into the given response class and hands it to the matching view callback.
 * While a view is attached, every outcome, including a failed connection or an unreadable body,
 * reaches it as an HttpResponse, so the screen only needs to check status and msg.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.function.Consumer;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The accompany car's detail screen's requests: the car's detail (carManagementDetails), a
 * bargain (store_bargain), follow and unfollow, putting the car on or off the shelf (carShelf).
 * Each reply reaches the view parsed, or as a 404 with the reason.
 */
public class EmployeeDetailPresenter extends BasePresenter<EmployeeDetailView> {

    public void requestAccompanyDetail(String url, HashMap<String, String> params) {
        // The reply is parsed as AccompanyCarDetailData so that its own fields are kept; the view
        // receives it typed as HttpResponse and must cast it to read them.
        post(url, params, HttpResponse.AccompanyCarDetailData.class, r -> view.onCarDetailLoaded(r));
    }

    public void requestBargain(String url, HashMap<String, String> params) {
        post(url, params, HttpResponse.class, r -> view.onSubmitResult(r));
    }

    public void requestFollow(String url, HashMap<String, String> params) {
        post(url, params, HttpResponse.class, r -> view.onFollowResult(r));
    }

    public void requestUnfollow(String url, HashMap<String, String> params) {
        post(url, params, HttpResponse.class, r -> view.onUnfollowResult(r));
    }

    public void requestCarShelf(String url, HashMap<String, String> params) {
        post(url, params, HttpResponse.class, r -> view.onActionResult(r));
    }

    /**
     * replyType is the class Gson fills; report is the view callback, and it runs only after
     * deliver has checked that a view is still attached.
     */
    private <T extends HttpResponse> void post(String url, HashMap<String, String> params, Class<T> replyType, Consumer<HttpResponse> report) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                HttpResponse result;
                try {
                    // Any Gson exception, or Gson's null for an empty body, leaves result null,
                    // which deliver turns into the 404 parse error.
                    result = new Gson().fromJson(data, replyType);
                } catch (Exception e) {
                    result = null;
                }
                deliver(result, "数据解析错误");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                deliver(null, "无法连接服务器");
            }

            private void deliver(HttpResponse result, String reason) {
                // The view can be detached while the request runs; the reply is then dropped.
                if (view == null) {
                    return;
                }
                if (result == null) {
                    // A missing result becomes status 404 with the reason, e.g. a failed
                    // connection gives 404 "无法连接服务器".
                    result = new HttpResponse();
                    result.status = 404;
                    result.msg = reason;
                }
                report.accept(result);
            }
        });
    }
}
