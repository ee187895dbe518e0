package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * Loads the car brands, series and types of get_car_brand_series_type for the pickers.
 */
public class SelectCarTypePresenter extends BasePresenter<SelectCarTypeView> {

    /**
     * Brands (action_type 0) or the series of a brand (1): a 200 reply goes to onBrandsLoaded as a
     * JSONObject, any other status or a failure gives its message to onRequestError.
     */
    public void fetchCarTypes(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(json);
                    if (reply.optInt("status") == 200) {
                        view.onBrandsLoaded(reply);
                    } else {
                        view.onRequestError(reply.optString("msg"));
                    }
                } catch (JSONException e) {
                    view.onRequestError("数据解析错误");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onRequestError("无法连接服务器");
                }
            }
        });
    }

    /** The types of a series (action_type 2): the reply's JSON goes to onCarTypesLoaded. */
    public void getCarTypes(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.onCarTypesLoaded(json);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onRequestError("无法连接服务器");
                }
            }
        });
    }
}
