package unnamed;

import android.annotation.SuppressLint;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request reports through its own view method. view is checked before every call because it
 * may be null.
 */
public class OrderPresenter extends BasePresenter<OrderView> {

    /**
     * Empty override: the view reference is not cleared here, so late callbacks still reach the
     * last attached view.
     */
    @Override
    public void detachView() {
    }

    @Override
    public void attachView(OrderView orderView) {
        this.view = orderView;
    }

    public void fetchOrders(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception exception) {
                if (view != null) {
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
                    // Only a non-200 reply needs "msg". A 200 reply hands the whole JSON object to
                    // the view.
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
                        // 404 stands for a local failure, here carrying the JSON parser's message.
                        view.showResult(404, e.getMessage());
                    }
                }
            }
        });
    }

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
                    // Same status split as fetchOrders, but reported through showResponse.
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
                        // Unlike fetchOrders, a parse failure here shows a fixed message rather
                        // than the exception text.
                        view.showResponse(404, "数据解析错误");
                    }
                }
            }
        });
    }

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
                    // A parse failure here is reported through showResult, not showOrders, with
                    // wording chosen by connectivity.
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
                    // "msg" is read for every reply, so a reply without it counts as a parse
                    // failure even with status 200.
                    String msg = jsonObject.getString("msg");
                    if (view != null) {
                        // Success and failure both go to showFailure, and the view tells them
                        // apart by status.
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
}
