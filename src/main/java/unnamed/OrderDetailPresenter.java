/*
 * Issues order-detail requests and reports each outcome to the attached OrderDetailView through a
 * callback specific to that request. attachView and detachView set and clear the shared view
 * field. Every callback checks it for null, so replies that arrive after detach are dropped. Three
 * requests parse the reply as a JSON object and report code 200 with it, or 404 with a message.
 * requestPreSaleDetail receives a typed BaseBean from HttpClient, and getOrderDetail uses a GET
 * and splits its results into loaded and error callbacks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleOrderDetailBean;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    @Override
    public void attachView(OrderDetailView view) {
        this.view = view;
    }

    /**
     * Clears view, so later callbacks are dropped by the null checks.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    public void requestJsonDetail(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    // A transport failure reports code 404 with the exception's message, which may
                    // be null.
                    view.onJsonDetailResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Success only means the body is a JSON object. The server's own status field
                    // is not read here, so a body that reports an error still arrives with 200.
                    JSONObject obj = new JSONObject(response);
                    if (view != null) {
                        view.onJsonDetailResult(200, obj);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        // For a body that is not valid JSON, the message depends on whether
                        // NetworkUtil reports a connection, telling offline replies apart from bad
                        // data; both cases use code 404.
                        if (NetworkUtil.isConnected() == false) {
                            view.onJsonDetailResult(404, "似乎与互联网断开了连接");
                        } else {
                            view.onJsonDetailResult(404, "数据获取异常，请稍后再试");
                        }
                    }
                }
            }
        });
    }

    public void requestStatusMessage(HashMap<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onStatusMessageResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // getInt and getString throw JSONException when status or msg is missing, so
                    // such a body reports 404 from the catch rather than the server's status.
                    int status = obj.getInt("status");
                    String msg = obj.getString("msg");
                    if (view != null) {
                        view.onStatusMessageResult(status, msg);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        if (NetworkUtil.isConnected() == false) {
                            view.onStatusMessageResult(404, "似乎与互联网断开了连接");
                        } else {
                            view.onStatusMessageResult(404, "数据获取异常，请稍后再试");
                        }
                    }
                }
            }
        });

    }

    public void requestPreSaleDetail(String url, Map<String, String> params) {

        // The callback is typed as BaseBean, so turning the reply into a bean happens inside
        // HttpClient; only a null result is handled here.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<PreSaleOrderDetailBean>>() {

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    BaseBean<PreSaleOrderDetailBean> baseBean = new BaseBean<>();
                    baseBean.setStatus(404);
                    baseBean.setMsg("服务器异常" + "-" + e.getMessage());
                    view.onPreSaleDetailResult(baseBean);
                }
            }

            @Override
            public void onSuccess(BaseBean<PreSaleOrderDetailBean> baseBean) {
                // A null bean is replaced before the view check, so the view never receives null;
                // status 404 marks the substitute.
                if (baseBean == null) {
                    baseBean = new BaseBean<>();
                    baseBean.setStatus(404);
                    baseBean.setMsg("无法获取数据");
                }
                if (view != null) {
                    view.onPreSaleDetailResult(baseBean);
                }
            }
        });
    }

    public void requestObjectDetail(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onObjectDetailResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (view != null) {
                        view.onObjectDetailResult(200, obj);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        if (NetworkUtil.isConnected() == false) {
                            view.onObjectDetailResult(404, "似乎与互联网断开了连接");
                        } else {
                            view.onObjectDetailResult(404, "数据获取异常，请稍后再试");
                        }
                    }
                }
            }
        });
    }

    /**
     * The used-car order: a GET of params' "url". 200 hands over the data object; 406 (the order
     * is gone) hands over "406", any other status its msg, a failure a message.
     */
    public void getOrderDetail(Map<String, String> params) {
        // params must hold a "url" entry; no other entry is passed to this GET.
        HttpClient.get(params.get("url"), new HttpClient.HttpCallback<String>() {

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onOrderDetailError("无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int status = obj.getInt("status");
                    // Once status has parsed, a missing view ends the callback without reporting
                    // anything.
                    if (view == null) {
                        return;
                    }
                    if (status == 200) {
                        view.onOrderDetailLoaded(obj.getJSONObject("data"));
                    } else {
                        // optString returns an empty string when msg is absent; status 500 with
                        // msg "x" reports "x", and status 406 always reports "406".
                        view.onOrderDetailError(status == 406 ? "406" : obj.optString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onOrderDetailError("数据获取异常，请稍后再试");
                    }
                }
            }
        });
    }
}
