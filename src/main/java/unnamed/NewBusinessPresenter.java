/*
 * Posts the filter params and hands whatever comes back to the view's single handleResponse
 * method, whether the request succeeded or failed.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * One page of the store's business leads (new_business_opportunities) with the day, week and
 * total counts.
 */
public class NewBusinessPresenter extends BasePresenter<NewBusinessView> {

    public void getNewBusinessList(String url, Map<String, String> params) {
        // The typed callback means HttpClient delivers the reply already converted to
        // NewBusinessData.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse.NewBusinessData>() {
            @Override
            public void onSuccess(HttpResponse.NewBusinessData data) {
                if (view != null) {
                    view.handleResponse(data);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    // A failure builds a plain HttpResponse, not a NewBusinessData. The view has
                    // to check status before treating the response as the list type.
                    HttpResponse failed = new HttpResponse();
                    failed.status = 404;
                    failed.msg = "无法连接服务器";
                    view.handleResponse(failed);
                }
            }
        });
    }
}
