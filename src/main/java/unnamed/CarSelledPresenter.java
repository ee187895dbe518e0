/*
 * Both posts go through a TypedReply whose deliver hands the reply, as an HttpResponse, to the
 * attached view. The sale page names AcompanySellData as the type argument, while the order uses
 * plain HttpResponse.
 */
package unnamed;

import java.util.Map;

import www.youcku.com.youcheku.bean.HttpResponse;

/** Records a managed car's sale: the sale page (PersonalAPI/carSoldPage) and the order (HighQualityAPI/add_store_order). */
public class CarSelledPresenter extends BasePresenter<CarSelledView> {
    public void loadSoldPage(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse.AcompanySellData>() {
            @Override
            void deliver(HttpResponse response) {
                // A reply that arrives when no view is attached is dropped.
                if (view != null) {
                    view.onSoldPageResult(response);
                }
            }
        });
    }

    public void submitOrder(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onSubmitOrderResult(response);
                }
            }
        });
    }
}
