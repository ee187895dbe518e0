/*
 * Posts for an auction car's quote detail. A 200 reply is parsed with Gson into a
 * BidCarPriceDetailBean whose car info class is chosen by the reply's type, and that type is then
 * stored on the bean. Any other status passes the msg, and any parse error becomes 404. A posted
 * quote is parsed straight into a BaseBean, and only its status and msg reach the view.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.BidCarPriceDetailBean;
import www.youcku.com.youcheku.bean.CarDetailBeanType2;
import www.youcku.com.youcheku.bean.CarDetailBeanType3;
import www.youcku.com.youcheku.bean.CarDetailBeanType4;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;

/**
 * An auction car to quote (QuoteCarAPI/quote_car_auction) and the dealer's quote
 * (quote_operation). The car's report type ("2" to "6"; empty reads as "2") decides which car
 * info bean its car_info is parsed into, as the car detail does.
 */
public class BidCarPriceDetailPresenter extends BasePresenter<BidCarPriceDetailView> {

    public void requestAuctionDetail(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onAuctionResult(404, "服务器开小差啦");
                }
            }

            @Override
            public void onSuccess(String json) {
                Object result;
                int status;
                try {
                    JSONObject reply = new JSONObject(json);
                    status = reply.getInt("status");
                    if (status == 200) {
                        String type = reply.optString("type");
                        // optString gives "" for a missing type and "null" for a JSON null, so
                        // both are read as report type 2.
                        if (type.isEmpty() || "null".equals(type)) {
                            type = "2";
                        }
                        // The reply is parsed twice: first by org.json for status and type, then
                        // in full by Gson against the chosen generic type. The second pass needs
                        // the concrete TypeToken so Gson knows which CarInfoBean class to build
                        // for car_info.
                        BidCarPriceDetailBean<?> bean = new Gson().fromJson(json, typeOf(type));
                        bean.setType(type);
                        result = bean;
                    } else {
                        result = reply.optString("msg");
                    }
                } catch (Exception e) {
                    // Any exception in the block, including a Gson mismatch or a null reply, ends
                    // here, so a bad reply still produces one onAuctionResult with 404.
                    status = 404;
                    result = "前方拥挤，请稍后重试";
                }
                if (view != null) {
                    view.onAuctionResult(status, result);
                }
            }
        });
    }

    /**
     * "3" gives the Type3 car info and "4" gives Type4. Any value not listed, including "5" and
     * "6", falls to the Type5 bean.
     */
    static Type typeOf(String type) {
        switch (type) {
            case "2":
                return new TypeToken<BidCarPriceDetailBean<CarDetailBeanType2.CarInfoBean>>() {
                }.getType();
            case "3":
                return new TypeToken<BidCarPriceDetailBean<CarDetailBeanType3.CarInfoBean>>() {
                }.getType();
            case "4":
                return new TypeToken<BidCarPriceDetailBean<CarDetailBeanType4.CarInfoBean>>() {
                }.getType();
            default:
                return new TypeToken<BidCarPriceDetailBean<CarDetailBeanType5.CarInfoBean>>() {
                }.getType();
        }
    }

    public void postQuote(String url, Map<String, String> params) {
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
                    view.onQuoteResult(bean.getStatus(), bean.getMsg());
                }
            }
        });
    }
}
