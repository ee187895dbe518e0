/*
 * Sends three form POST requests and hands each reply, as an HttpResponse, to a matching callback
 * on the attached view. Each callback checks view for null first, so a reply that arrives with no
 * view attached is dropped. A transport failure becomes a response with status -1 through
 * failureResponse. A body that JSON parsing rejects becomes status -2 through parseResponse. The
 * view therefore gets one result type for success and for both kinds of failure.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;

public class AccompanyCarCollectionPresenter extends BasePresenter<AccompanyView> {

    public void requestHttpData(String url, HashMap<String, String> params) {

        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onHttpDataResult(failureResponse());
                }
            }

            @Override
            public void onSuccess(String response) {
                if (view != null) {
                    view.onHttpDataResult(parseResponse(response, HttpResponse.class));
                }
            }
        });
    }

    /**
     * The reply is parsed as the AccompanyCollectData subtype, so the view can read that type's
     * fields; on a parse failure it still gets a plain HttpResponse with status -2.
     */
    public void requestAccompanyCollect(String url, HashMap<String, String> params) {

        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onAccompanyCollectResult(failureResponse());
                }
            }

            @Override
            public void onSuccess(String response) {
                if (view != null) {
                    view.onAccompanyCollectResult(parseResponse(response, HttpResponse.AccompanyCollectData.class));
                }
            }
        });
    }

    public void requestBeanData(String url, HashMap<String, String> params) {

        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onBeanDataResult(failureResponse());
                }
            }

            @Override
            public void onSuccess(String response) {
                if (view != null) {
                    view.onBeanDataResult(parseResponse(response, HttpResponse.class));
                }
            }
        });
    }

    /** What a failed request reports: status -1. */
    static HttpResponse failureResponse() {
        HttpResponse response = new HttpResponse();
        response.status = -1;
        response.msg = "网络异常";
        return response;
    }

    /** The reply parsed as type; a body that cannot be parsed reports status -2. */
    static HttpResponse parseResponse(String body, Class<? extends HttpResponse> type) {
        // Any exception from JsonUtils.fromJson is caught here, so a malformed body reaches the
        // view as a status -2 result and is never thrown into the callback.
        try {
            return JsonUtils.fromJson(body, type);
        } catch (Exception e) {
            HttpResponse response = new HttpResponse();
            response.status = -2;
            response.msg = "数据解析异常";
            return response;
        }
    }
}
