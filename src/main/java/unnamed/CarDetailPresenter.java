/*
 * Sends the car-detail requests through HttpClient and hands each outcome to the attached
 * CarDetailView as a status code plus either a parsed object or a message. Each public method
 * sends one request and registers a callback. Success and failure paths each call the matching
 * view method once. The view field is checked for null before every call, so a reply that arrives
 * with no view set is dropped. Transport failures and parse errors are reported as 404 whatever
 * their real cause, and requestCarDetailByType picks its Gson target type from the reply's own
 * "type" field.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.AutoDataBean;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.BidCarDetailBean;
import www.youcku.com.youcheku.bean.CarDetailBeanType2;
import www.youcku.com.youcheku.bean.CarDetailBeanType3;
import www.youcku.com.youcheku.bean.CarDetailBeanType4;
import www.youcku.com.youcheku.bean.CarDetailBeanType5;
import www.youcku.com.youcheku.bean.HttpResponse;

public class CarDetailPresenter extends BasePresenter<CarDetailView> {

    /**
     * Runs the base attach first, then stores the view in the inherited field that every callback
     * below reads.
     */
    @Override
    public void attachView(CarDetailView mvpView) {
        super.attachView(mvpView);
        view = mvpView;
    }

    public void requestOperation(String url, HashMap<String, String> params) {
        // The server's status and msg go to showError even when the call succeeds, so the view
        // decides from the status whether the operation worked. Only a null body or a transport
        // failure is turned into 404.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean stringBaseBean) {
                if (stringBaseBean == null) {
                    if (view != null) {
                        view.showError(404, "操作失败");
                    }
                } else {
                    if (view != null) {
                        view.showError(stringBaseBean.getStatus(), stringBaseBean.getMsg());
                    }

                }

            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showError(404, "操作失败");
                }

            }
        });

    }

    /**
     * Parses the reply twice: first as a JSONObject to read "type", then with Gson into the
     * generic bean that type selects. The bean, tagged with the resolved type and the raw text,
     * goes to showCarDetail with 200.
     */
    public void requestCarDetailByType(String url) {

        AnalyticsLogger.logEventWithParam("dddddddddddd", url);
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing "type" key throws JSONException here, which the catch below
                    // reports as 404.
                    String type = jsonObject.getString("type");
                    // The "null" check also covers a JSON null read as text, so that case falls
                    // into type 2 like an empty value.
                    if (type == null || "null".equals(type)) {
                        type = "";
                    }

                    int realType;
                    Type carDetailType;
                    // an empty type is read as type 2, any unknown type as type 6
                    switch (type) {
                        case "":
                        case "2":
                            realType = 2;
                            carDetailType = new TypeToken<BidCarDetailBean<CarDetailBeanType2.CarInfoBean>>() {
                            }.getType();
                            break;
                        case "3":
                            realType = 3;
                            carDetailType = new TypeToken<BidCarDetailBean<CarDetailBeanType3.CarInfoBean>>() {
                            }.getType();
                            break;
                        case "4":
                            realType = 4;
                            carDetailType = new TypeToken<BidCarDetailBean<CarDetailBeanType4.CarInfoBean>>() {
                            }.getType();
                            break;
                        case "5":
                            realType = 5;
                            carDetailType = new TypeToken<BidCarDetailBean<CarDetailBeanType5.CarInfoBean>>() {
                            }.getType();
                            break;
                        // Types "6" and unknown values reuse the type-5 info bean but are tagged
                        // 6, so the view tells them apart only by getType. For example, "7" parses
                        // as CarDetailBeanType5.CarInfoBean with type 6.
                        case "6":
                        default:
                            realType = 6;
                            carDetailType = new TypeToken<BidCarDetailBean<CarDetailBeanType5.CarInfoBean>>() {
                            }.getType();
                            break;

                    }
                    Gson gson = new Gson();
                    BidCarDetailBean bidCarDetail = gson.fromJson(s, carDetailType);
                    // The type is set after parsing because it is derived here rather than read
                    // into the bean. The raw JSON is kept so the view can read fields the bean
                    // does not map.
                    bidCarDetail.setType(realType);
                    bidCarDetail.setJsonText(s);
                    if (view != null) {
                        view.showCarDetail(200, bidCarDetail);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.showCarDetail(404, "前方拥挤，请稍后重试");
                    }
                }


            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showCarDetail(404, "服务器开小差啦");
                }
            }

        });
    }

    /**
     * Parse errors are reported with status -2 and network failures with -1, which lets the view
     * tell the two apart from the server's own codes.
     */
    public void requestAuctionRefresh(String url, HashMap<String, String> params) {
        HttpClient.getWithParams(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                HttpResponse.AuctionRefreshData data;
                try {
                    data = JsonUtils.fromJson(s, HttpResponse.AuctionRefreshData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    data = new HttpResponse.AuctionRefreshData();
                    data.status = -2;
                    data.msg = "数据解析异常";
                }
                if (view != null) {
                    view.showAuctionRefresh(data);
                }

            }

            @Override
            public void onFailure(Request call, Exception e) {
                HttpResponse.AuctionRefreshData resultData = new HttpResponse.AuctionRefreshData();
                resultData.status = -1;
                resultData.msg = "网络异常";
                if (view != null) {
                    view.showAuctionRefresh(resultData);
                }

            }

        });
    }

    /**
     * Passes the whole JSONObject to the view only when status is 200. Any other status sends the
     * server's "msg" text instead.
     */
    public void requestCarInfo(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    if (status != 200) {
                        // A non-200 reply without "msg" throws here and is reported as a 404 parse
                        // error.
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.showCarInfo(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.showCarInfo(200, jsonObject);
                        }
                    }

                } catch (JSONException e) {
                    if (view != null) {
                        view.showCarInfo(404, "数据解析错误");
                    }
                }


            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showCarInfo(404, "无法连接服务器");
                }
            }

        });
    }

    /**
     * Reads both status and "url" before calling the view, so a reply missing either key is
     * reported as 404 rather than passed on partly. The local url here shadows the request
     * parameter.
     */
    public void requestCarUrl(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String url = jsonObject.getString("url");
                    if (view != null) {
                        view.showCarUrl(status, url);
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.showCarUrl(404, "无法获取数据");
                    }

                }

            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showCarUrl(404, "无法连接服务器");
                }

            }

        });
    }

    /**
     * A null bean and a transport failure both reach the view as 404 with a null payload.
     */
    public void requestAutoData(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<AutoDataBean>() {
            @Override
            public void onSuccess(AutoDataBean autoDataBean) {
                if (autoDataBean != null) {
                    if (view != null) {
                        view.showAutoData(200, autoDataBean);
                    }

                } else if (view != null) {
                    view.showAutoData(404, null);
                }

            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showAutoData(404, null);
                }

            }

        });
    }
}
