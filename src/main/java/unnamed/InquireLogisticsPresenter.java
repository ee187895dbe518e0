package unnamed;

import java.util.Map;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The logistics quote (PersonalAPI): the page's hotline, counter and cities (logisticsInquiry),
 * a quote for a route (logisticsQuery) and the tracked query the member starts from it
 * (logisticsQueryLogStart). Each reply reaches the screen as its HttpResponse.
 */
public class InquireLogisticsPresenter extends BasePresenter<InquireLogisticsView> {
    public void loadInquiryInfo(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse.InquireLogisticsData>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onInfoLoaded(response);
                }
            }
        });
    }

    public void submitInquiry(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse.LogisticsQueryData>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onQueryResult(response);
                }
            }
        });
    }

    public void startQueryLog(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onSubmitResult(response);
                }
            }
        });
    }
}
