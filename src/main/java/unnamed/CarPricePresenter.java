/*
 * Both requests post forms and let HttpClient read the reply into a BaseBean. fetchCarInfo passes
 * the bean on whole; submitQuote passes only its status and msg.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarPriceDetailBean;

/**
 * A car to quote (QuoteCarAPI/quote_car_info) and the dealer's quote (quote_operation). A failed
 * request is reported as status 404 with a message.
 */
public class CarPricePresenter extends BasePresenter<CarPriceView> {

    public void fetchCarInfo(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<CarPriceDetailBean>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Only status and msg are set on this fresh bean, so the page must check the
                    // status before reading any car data.
                    BaseBean<CarPriceDetailBean> failed = new BaseBean<>();
                    failed.setStatus(404);
                    failed.setMsg("无法连接服务器");
                    view.onCarInfoLoaded(failed);
                }
            }

            @Override
            public void onSuccess(BaseBean<CarPriceDetailBean> bean) {
                if (view != null) {
                    view.onCarInfoLoaded(bean);
                }
            }
        });
    }

    public void submitQuote(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<Object>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onQuoteResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(BaseBean<Object> bean) {
                if (view != null) {
                    // Any status the server sends is passed on as is; telling an accepted quote
                    // from a refused one is left to the view.
                    view.onQuoteResult(bean.getStatus(), bean.getMsg());
                }
            }
        });
    }
}
