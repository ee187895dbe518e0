/*
 * Loads a managed car's current prices and submits a price change, both as form posts. Each reply
 * arrives through TypedReply's deliver as a HttpResponse and goes unchanged to the view when one
 * is attached.
 */
package unnamed;

import java.util.Map;

import www.youcku.com.youcheku.bean.HttpResponse;

/** A managed car's prices (PersonalAPI): the current ones (carModifyPricePage) and the change (carModifyPrice). */
public class SetCarPricePresenter extends BasePresenter<SetCarPriceView> {
    public void loadPricePage(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse.AccompanyPriceData>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onPricePageResult(response);
                }
            }
        });
    }

    public void modifyPrice(String url, Map<String, String> params) {
        // Typed with the base HttpResponse, not a data type like the price page's
        // AccompanyPriceData.
        HttpClient.sendPostForm(url, params, new TypedReply<HttpResponse>() {
            @Override
            void deliver(HttpResponse response) {
                if (view != null) {
                    view.onModifyPriceResult(response);
                }
            }
        });
    }
}
