/*
 * Drives a car detail screen over HTTP: each public method sends one GET or form POST through
 * HttpClient and passes the reply to a callback on the attached UsedCarDetailView. The three JSON
 * loaders parse the raw body themselves and give the view either status 200 with the whole
 * JSONObject, or a status code with a message. The other methods receive beans that HttpClient has
 * already converted, and they act only on status 200. All callbacks read the view field set by
 * attachView, so attachView should run first, because a reply that arrives with no view attached
 * reaches no view callback.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.ShoppingCarListBean;

/**
 * Every callback checks view again before using it, because the view can be detached between
 * sending a request and getting the reply. Only loadCarInfo refuses to start a request when no
 * view is attached.
 */
public class CarFavoritePresenter extends BasePresenter<UsedCarDetailView> {
    @Override
    public void attachView(UsedCarDetailView view) {

        super.attachView(view);
        // Callbacks read view directly, so it must hold the view before any request is sent.
        this.view = view;
    }

    /**
     * 提交表单，失败时提示服务器返回的信息
     */
    public void submitForm(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> baseBean) {
                // Only a non-null bean with status 200 reaches the view. A null bean matches
                // neither branch, so nothing happens.
                if (baseBean != null && baseBean.getStatus() == 200) {
                    if (view != null) {
                        view.onSubmitResult(baseBean);
                    }
                } else if (baseBean != null) {
                    // The application context is used instead of the view's context, so the server
                    // message can still be shown after the view is gone.
                    Context context = YouCheKuApplication.getAppContext();
                    ToastUtil.showMessage(context, baseBean.getMsg());
                }
            }

            @Override
            public void onFailure(Request call, Exception  e) {

            }
        });
    }


    /**
     * The request is built from url alone. The result goes to onCarInfoResult as (200, JSONObject)
     * on success, or as (status, message) otherwise.
     */
    public void loadCarInfo(String url, String carId) {
        if (view == null) return;

        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    // getInt throws JSONException when status is missing or not numeric, which
                    // sends control to the parse-error branch below. For example,
                    // {"status":500,"msg":"x"} ends in onCarInfoResult(500, "x").
                    int status = json.getInt("status");
                    if (status != 200) {
                        String msg = json.getString("msg");
                        if (view != null) {
                            view.onCarInfoResult(status,msg);
                        }
                        // Returning here keeps the success call below from firing after an error
                        // was reported.
                        return;
                    }
                    if (view != null) {
                        view.onCarInfoResult(200, json);
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a non-200 reply with no msg key, is reported as code 404
                    // with a data-parse-error message.
                    if (view != null) {
                        view.onCarInfoResult(404,"数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception  e) {
                if (view != null) {
                    // A connection failure also uses code 404, so only the message tells it apart
                    // from a parse error.
                    view.onCarInfoResult(404,"无法连接服务器");
                }
            }
        });
    }


    /**
     * Same parse-and-report flow as loadCarInfo, sent to onCarDetailResult. There is no early view
     * check, so the request goes out even with no view attached.
     */
    public void loadCarDetail(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    int status = json.getInt("status");
                    if (status != 200) {
                        String msg = json.getString("msg");
                        if (view != null) {
                            view.onCarDetailResult(status,msg);
                        }
                        return;
                    }
                    if (view != null) {
                        view.onCarDetailResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onCarDetailResult(404,"数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception  e) {
                if (view != null) {
                    view.onCarDetailResult(404,"无法连接服务器");
                }
            }
        });
    }


    /**
     * Same flow as loadCarDetail, reported through onCarOrderResult.
     */
    public void loadCarOrder(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    int status = json.getInt("status");
                    if (status != 200) {
                        String msg = json.getString("msg");
                        if (view != null) {
                            view.onCarOrderResult(status,msg);
                        }
                        return;
                    }
                    if (view != null) {
                        view.onCarOrderResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onCarOrderResult(404,"数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception  e) {
                if (view != null) {
                    view.onCarOrderResult(404,"无法连接服务器");
                }
            }
        });
    }



    public void loadCartCount(String url,String uid){
        // uid is appended as the only query parameter, so url should carry no query string of its
        // own.
        HttpClient.get(url+"?uid="+uid, new HttpClient.HttpCallback<ShoppingCarListBean>() {
            @Override
            public void onSuccess(ShoppingCarListBean result) {
                // A null bean or any non-200 status shows a count of 0. For example, status 500
                // leads to onCartCount(0). A transport failure leaves the shown count as it was.
                if(result==null||result.getStatus()!=200)
                {
                    if (view != null) {
                        view.onCartCount(0);
                    }
                }
                else {
                    if (view != null) {
                        view.onCartCount(result.getTotal_count());
                    }
                }

            }

            @Override
            public void onFailure(Request call, Exception  e) {

            }
        });

    }


    /**
     * 检查是否已关注车辆
     */
    public void checkFollowStatus(String url, String uid, String carId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("car_id", carId);

        // Only a status-200 reply reaches onFollowStatus. Any other outcome leaves the view's
        // current follow state untouched.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> baseBean) {
                if (baseBean == null || baseBean.getStatus() != 200) {
                    return;
                }
                if (view != null) {
                    view.onFollowStatus(baseBean);
                }
            }

            @Override
            public void onFailure(Request call, Exception  e) {
            }
        });
    }

    /**
     * 记录车辆浏览行为
     */
    public void recordCarView(String url, String uid, String carId, String isSameCity) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("car_id", carId);
        params.put("is_same_city", isSameCity);

        // The reply is ignored either way, so this posts the view record and forgets it.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // 返回结果不做处理
            }

            @Override
            public void onFailure(Request call, Exception  e) {
            }
        });
    }

    /**
     * 关注车辆
     */
    public void followCar(String url, String uid, String carId, String isSameCity, String organId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("car_id", carId);
        params.put("is_same_city", isSameCity);
        params.put("organ_id", organId);

        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result == null || result.getStatus() != 200) {
                    return;
                }
                // The view is told first that the car is now followed, and then a success toast is
                // shown using the view's own context.
                if (view != null) {
                    view.onFollowChanged(200,true);
                    ToastUtil.showSuccess(view.getContext(),"关注成功");
                }
            }

            @Override
            public void onFailure(Request call, Exception  e) {
            }
        });
    }

    /**
     * 取消关注车辆
     */
    public void unfollowCar(String url, String uid, String carId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // Unfollowing sends the id under the plural key car_ids, while the other requests use
        // car_id.
        params.put("car_ids", carId);

        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                if (result == null || result.getStatus() != 200) {
                    return;
                }
                if (view != null) {
                    // false marks the car as no longer followed, the reverse of followCar.
                    view.onFollowChanged(200,false);
                    ToastUtil.showSuccess(view.getContext(),"取关成功");
                }
            }

            @Override
            public void onFailure(Request call, Exception  e) {
            }
        });
    }


    /**
     * 修改购物车里面的地域
     */

    public void updateCartRegion(String url,String uid,String cart_ids, String provinceName,String cityId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("ids", cart_ids);
        // Only an exactly empty province name leaves the province key out of the form.
        if(!"".equals(provinceName))
        {
            params.put("province", provinceName); // 省份
        }
        params.put("city_id", cityId);



        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    int status = json.getInt("status");
                    String msg = json.getString("msg");
                    // Status and message are passed on for every status, not just 200. A body that
                    // fails to parse is only printed, and the view is not notified.
                    if (view != null) {
                        view.onCartRegionUpdated(status, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Request call, Exception  e) {

            }
        });

    }
}
