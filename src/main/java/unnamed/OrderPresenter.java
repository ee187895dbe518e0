/*
 * Issues the order-screen requests through HttpClient and routes each result to a matching
 * OrderView method as a status code plus either a message or the parsed reply. The string-based
 * methods parse the JSON body themselves and use 404 for connection or parse failures; most of
 * them treat status 200 as success. The two load methods take HttpClient's BaseBean result instead
 * and report -1 when the server cannot be reached.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.OrderBean;

/**
 * 描述：订单列表的Presenter
 *
 * Each request reports through its own view method. view is checked before every call because it
 * may be null.
 */
public class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * Clears the view reference, so late callbacks no longer reach the detached view.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Replaces any earlier view. Callbacks from requests already in flight then report to the new
     * one, since they read view when they run.
     */
    @Override
    public void attachView(OrderView orderView) {
        this.view = orderView;
    }

    public void fetchOrders(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception exception) {
                if (view != null) {
                    // exception.getMessage() may be null, and that null is passed on as the
                    // message.
                    view.showResult(404, exception.getMessage());
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(String data) {
                LogUtil.d("MyOrderPresenter", "onResponse: " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    // msg is read only on the non-200 path, so a success reply needs just status.
                    // For example, {"status":200} yields showResult(200, jsonObject), while
                    // {"status":403} with no msg falls to the catch and yields showResult(404,
                    // exception message).
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showResult(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showResult(status, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showResult(404, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same parsing as fetchOrders, but results go to showResponse and failures carry fixed
     * messages rather than exception text.
     */
    public void fetchOrderStatus(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception exception) {
                if (view != null) {
                    view.showResponse(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showResponse(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showResponse(200, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showResponse(404, "数据解析错误");
                    }
                }
            }
        });
    }

    /**
     * Server replies go to showOrders, but a reply that cannot be parsed is reported through
     * showResult. That path uses the offline message when NetworkUtil reports no network and a
     * generic retry message otherwise.
     */
    public void postOrderForm(HashMap<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception exception) {
                if (view != null) {
                    view.showOrders(404, exception.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.d("MyOrderPresenter", "onResponse: " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    // Only a non-200 reply needs msg here; a 200 reply is passed whole to
                    // showOrders.
                    if (status != 200) {
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showOrders(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showOrders(status, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        if (!NetworkUtil.isNetworkAvailable()) {
                            view.showResult(404,"似乎与互联网断开了连接");
                        } else {
                            view.showResult(404,"数据获取异常，请稍后再试");
                        }
                    }
                }

            }
        });
    }

    /**
     * Every parsed reply, whatever its status, goes to showFailure with the server's status and
     * msg. Both fields are required, so a reply missing msg is handled like a parse failure.
     */
    public void postOrderRecord(HashMap<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception exception) {
                if (view != null) {
                    view.showFailure(404, exception.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    String msg = jsonObject.getString("msg");
                    if (view != null) {
                        view.showFailure(status, msg);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        if (!NetworkUtil.isNetworkAvailable()) {
                            view.showFailure(404,"似乎与互联网断开了连接");
                        } else {
                            view.showFailure(404,"数据获取异常，请稍后再试");
                        }
                    }
                }
            }
        });
    }

    /**
     * HTTP_OK and HTTP_NOT_FOUND are the constants 200 and 404, so this reports the same codes as
     * fetchOrderStatus, only through showOrderStatus.
     */
    public void requestOrderStatus(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override public void onFailure(Request tc, Exception e) {
                if (view != null) {
                    view.showOrderStatus(HttpURLConnection.HTTP_NOT_FOUND, "无法连接服务器");
                }
            }

            @Override public void onSuccess(String data) {
                try {
                    JSONObject js = new JSONObject(data);
                    int status = js.getInt("status");

                    if (status == HttpURLConnection.HTTP_OK) {
                        if (view != null) {
                            view.showOrderStatus(HttpURLConnection.HTTP_OK, js);
                        }
                    } else {
                        String msg = js.getString("msg");
                        if (view != null) {
                            view.showOrderStatus(status, msg);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.showOrderStatus(HttpURLConnection.HTTP_NOT_FOUND, "数据解析错误");
                    }
                }
            }
        });
    }

    public void loadOrderData(String orderHome_url, Map<String, String> map) {
        HttpClient.sendPostForm(orderHome_url, map,
                new HttpClient.HttpCallback<BaseBean<OrderBean.OrderDataBean>>() {
                    @Override public void onFailure(Request tc, Exception e) {
                        // On failure a fresh BaseBean carries only the message; status -1 is
                        // passed separately, since the bean's own status is not set here.
                        BaseBean<OrderBean.OrderDataBean> baseBean = new BaseBean<>();
                        baseBean.setMsg("无法访问服务器");

                        if (view != null) {
                            view.showOrderData(-1, baseBean);
                        }
                    }

                    @Override public void onSuccess(BaseBean<OrderBean.OrderDataBean> data) {
                        if (view != null) {
                            // The status handed to the view is the one the bean carries, so
                            // telling success from failure is left to the view.
                            view.showOrderData(data.getStatus(), data);
                        }
                    }
                });
    }

    public void loadOrderList(String orderList_url, String uid, String ids,
                              String province, String cityId) {
        // ids, uid and city_id are always put, even when null. province is left out only when it
        // equals the empty string, so a null province is still put with a null value.
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("uid", uid);

        if (!"".equals(province)) {
            map.put("province", province);
        }

        map.put("city_id", cityId);

        HttpClient.sendPostForm(orderList_url, map,
                new HttpClient.HttpCallback<BaseBean<List>>() {
                    @Override public void onFailure(Request tc, Exception e) {
                        // The bean is built only to read back the message set just above, so the
                        // view receives -1 and that fixed text.
                        BaseBean<OrderBean.OrderDataBean> baseBean = new BaseBean<>();
                        baseBean.setMsg("无法访问服务器");

                        if (view != null) {
                            view.showOrderList(-1, baseBean.getMsg());
                        }
                    }

                    @Override public void onSuccess(BaseBean<List> data) {
                        // A null result is reported as 404 with a fixed message; otherwise only
                        // the bean's status and msg reach the view, not the list itself.
                        if (data == null) {
                            if (view != null) {
                                view.showOrderList(HttpURLConnection.HTTP_NOT_FOUND, "无法获取数据");
                            }
                        } else {
                            if (view != null) {
                                view.showOrderList(data.getStatus(), data.getMsg());
                            }
                        }
                    }
                });
    }
}
