/*
 * Drives an auction order's detail page. getOrderDetail reads the order, checkContractPassword and
 * signContract post the signing steps, and confirmOrder posts the confirm or reject. The first and
 * last parse the reply and hand over the data object, or the status and msg. The two signing posts
 * do not parse: they pass the reply text with 200, and the view reads the status itself. Each
 * failed request reaches the view as 404 or an error text, and nothing is sent after detachView.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 竞拍订单详情: loads an auction order, checks the sign password, signs the contract, and confirms
 * or rejects the order.
 */
public class BidOrderDetailPresenter extends BasePresenter<BidOrderDetailView> {

    /** A GET of params' "url": 200 hands over the data object, 406 "406", any other status its msg. */
    public void getOrderDetail(Map<String, String> params) {
        HttpClient.get(params.get("url"), new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // The view is checked after parsing, so a malformed reply with no view
                    // attached still lands in the catch, which checks the view again.
                    if (view == null) {
                        return;
                    }
                    if (status == 200) {
                        // A 200 reply without a data object throws here and is reported with the
                        // fetch error text.
                        view.onOrderDetailLoaded(json.getJSONObject("data"));
                    } else {
                        // The bare text "406" lets the page tell a gone order apart from other
                        // errors. For {"status":500,"msg":"x"} the page gets "x".
                        view.showError(status == 406 ? "406" : json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showError("数据获取异常，请稍后再试");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.showError("无法连接服务器");
                }
            }
        });
    }

    public void checkContractPassword(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (view != null) {
                    // Here 200 means only that a reply arrived; whether the password matched is
                    // inside the reply text.
                    view.onRequestSuccess(200, response);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onRequestSuccess(404, "无法连接服务器");
                }
            }
        });
    }

    public void signContract(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (view != null) {
                    view.onContractUrlResult(200, response);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onContractUrlResult(404, "无法连接服务器");
                }
            }
        });
    }

    /** type 1 confirms with the sign password, type 2 rejects: the reply's status and msg. */
    public void confirmOrder(Map<String, String> params, String url) {
        // This method takes params before url, the reverse of the other posts in this class.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        // A reply without a status throws JSONException and is reported as 404
                        // with the parse message.
                        view.onCancelResult(json.getInt("status"), json.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onCancelResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onCancelResult(404, "无法连接服务器");
                }
            }
        });
    }
}
