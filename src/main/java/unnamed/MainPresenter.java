/*
 * Presenter behind the main screens: each method issues one GET through HttpClient and reports the
 * result to the attached MainView. Each report pairs a status code with either a parsed JSONObject
 * or a message string. loadHomeData, loadHomeStatus and loadPageData report 200 whenever the body
 * is valid JSON, whereas loadPageStatus reads the server status and forwards msg when it is not
 * 200. The two cart methods deliver only counts and ignore connection failures. Every view call is
 * guarded by a null check, so replies that arrive after detaching are dropped.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.ShoppingCarListBean;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Label under which response bodies are logged with AnalyticsLogger.
     */
    public String tag = "MainPresenter";

    @Override
    public void attachView(MainView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadHomeData(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showHomeResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String s) {
                // Logs the full response body before parsing, so it is recorded even when parsing
                // fails.
                AnalyticsLogger.logEventWithParam(tag, "onResponse: " + s);
                try {
                    JSONObject result = new JSONObject(s);
                    if ( view != null) {
                        view.showHomeResult(200, result);
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.showHomeResult(404, "数据解析错误");
                    }
                }
            }
        });
    }

    public void loadHomeStatus(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Unlike the other methods, a connection failure here passes the exception
                    // message rather than a fixed text.
                    view.showPageResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                AnalyticsLogger.logEventWithParam(tag, "onResponse: " + s);
                try {
                    JSONObject result = new JSONObject(s);
                    if ( view != null) {
                        view.showPageResult(200, result);
                    }
                } catch (JSONException e) {
                    if ( view != null) {
                        if (!NetworkUtil.isNetworkAvailable()) {
                            view.showPageResult(404, "似乎与互联网断开了连接");
                        } else {
                            view.showPageResult(404, "数据获取异常，请稍后再试");
                        }

                    }
                }
            }
        });
    }

    public void loadCartCount(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                HttpResponse.NewCarShoppingCartListData bean;
                try {
                    // A parse exception becomes status -2, which the check below treats like any
                    // other non-200 reply by toasting msg.
                    bean = JsonUtils.fromJson(s, HttpResponse.NewCarShoppingCartListData.class);
                } catch (Exception e) {
                    bean = new HttpResponse.NewCarShoppingCartListData();
                    bean.status = -2;
                    bean.msg = "数据解析异常";
                }
                if (bean.status == 200) {
                    if (view != null) {
                        // Assumes data is present whenever status is 200.
                        view.showCartCount(bean.data.total_count);
                    }
                } else {
                    if (view != null) {
                        ToastUtil.showToast(view.getContext(), bean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {

            }
        });
    }

    //加载购物车数据
    public void loadCartTotal(String url, String uid) {
        HttpClient.get(url + "?uid=" + uid, new HttpClient.HttpCallback<ShoppingCarListBean>() {
            @Override
            public void onSuccess(ShoppingCarListBean shoppingCarListBean) {
                // A null bean and status 125 both show 0; any other non-200 status leaves the view
                // untouched.
                if (shoppingCarListBean != null) {
                    if (shoppingCarListBean.getStatus() == 200) {
                        if (view != null) {
                            view.showCartTotal(shoppingCarListBean.getTotal_count());
                        }
                    } else if (shoppingCarListBean.getStatus() == 125) {
                        if (view != null) {
                            view.showCartTotal(0);
                        }
                    }
                } else {
                    if (view != null) {
                        view.showCartTotal(0);
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {

            }
        });
    }

    public void loadPageStatus(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showPageStatus(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject result = new JSONObject(s);
                    // A missing status, or a missing msg on a non-200 reply, throws and falls to
                    // the catch as 404 with a parse-error message.
                    int status = result.getInt("status");
                    if (status != 200) {
                        String msg = result.getString("msg");
                        if (view != null) {
                            view.showPageStatus(status, msg);
                        }
                    } else {
                        if (view != null) {
                            // On 200 the whole JSON object goes to the same showPageStatus method
                            // that receives message strings on failure.
                            view.showPageStatus(200, result);
                        }
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.showPageStatus(404, "数据解析错误");
                    }
                }
            }
        });
    }

    public void loadPageData(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
                    @Override
                    public void onFailure(Request call, Exception e) {
                        if (view != null) {
                            view.showPageData(404, "无法连接服务器");
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        AnalyticsLogger.logEventWithParam(tag, "onResponse: " + s);
                        try {
                            // As in loadHomeData, the server status inside the JSON is not
                            // checked.
                            JSONObject result = new JSONObject(s);
                            if (view != null) {
                                view.showPageData(200, result);
                            }
                        } catch (Exception e) {
                            if (view != null) {
                                view.showPageData(404, "数据解析错误");
                            }
                        }
                    }
                }
        );
    }
}
