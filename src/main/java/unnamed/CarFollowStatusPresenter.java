/*
 * Sends car follow-status queries and follow or unfollow requests through HttpClient, and hands
 * each outcome to the attached CarFollowView. fetchStatus parses the raw JSON itself and reports a
 * status code with either the server message or the whole parsed object. followCar and unfollowCar
 * instead map the reply onto response beans. Every callback reads the view field at the moment it
 * runs and drops the result when the field is null.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * 车辆关注状态业务
 */
public class CarFollowStatusPresenter extends BasePresenter<CarFollowView> {

    @Override
    public void attachView(CarFollowView view) {
        // Calls the base first and then sets view again, so the callbacks below read this view.
        super.attachView(view);
        this.view = view;
    }

    public void fetchStatus(String url) {

        // 请求车辆关注状态
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // A failed request is reported as 404 with the exception message, not as a
                    // status from the server.
                    view.onFollowStatusResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject reader = new JSONObject(data);

                    // A missing or non-integer status throws JSONException and ends in the catch
                    // block below.
                    final int status = reader.getInt("status");
                    // Any status other than 200 is passed on with the server's msg. If msg is
                    // absent, the JSONException also ends in the catch.
                    if (status != 200) {
                        // 请求结果不为200
                        final String msg = reader.getString("msg");

                        if (view != null) {
                            view.onFollowStatusResult(status, msg);
                        }

                    } else {
                        if (view != null) {
                            // On 200 the view receives the parsed object itself and reads its
                            // fields there.
                            view.onFollowStatusResult(200, reader);
                        }
                    }

                } catch (JSONException e) {
                    // 请求状态异常
                    // 判断是否是网络异常
                    if (view != null) {

                        // Parse errors still report 404. The network check only chooses which of
                        // the two fixed messages is sent.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            // 网络问题
                            view.onFollowStatusResult(404, "似乎与互联网断开了连接");
                        } else {
                            // 数据解析异常
                            view.onFollowStatusResult(404, "数据获取异常，请稍后再试");
                        }
                    }
                }
            }
        });
    }

    /**
     * 加入关注
     *
     * @param url
     * @param params
     */
    public void followCar(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {

                final HttpResponse.NewCarFollow followBean = new HttpResponse.NewCarFollow();
                // Status -1 marks a failed request, keeping it apart from any status the server
                // returns.
                followBean.status = -1;
                followBean.msg = "网络异常";
                if (view != null) {
                    view.onFollowResult(followBean);
                }
            }

            @Override
            public void onSuccess(String data) {

                try {
                    // Any exception while mapping the reply falls to the catch, not only JSON
                    // errors.
                    HttpResponse.NewCarFollow followBean = JsonUtils.fromJson(data, HttpResponse.NewCarFollow.class);

                    if (view != null) {
                        view.onFollowResult(followBean);
                    }
                } catch (Exception e) {
                    final HttpResponse.NewCarFollow followBean = new HttpResponse.NewCarFollow();
                    // Status -2 marks a reply that could not be mapped onto the bean.
                    followBean.status = -2;
                    followBean.msg = "数据解析异常";
                    if (view != null) {
                        view.onFollowResult(followBean);
                    }
                }
            }
        });
    }

    /**
     * 取消关注
     *
     * @param url
     * @param params
     */
    public void unfollowCar(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                final HttpResponse.NewCarNoFollow carNoFollowBean = new HttpResponse.NewCarNoFollow();
                carNoFollowBean.status = -1;
                carNoFollowBean.msg = "网络异常";
                if (view != null) {
                    view.onUnfollowResult(carNoFollowBean);
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    // Same scheme as followCar: the server bean on success, -1 for a failed
                    // request, and -2 for a reply that cannot be mapped.
                    HttpResponse.NewCarNoFollow followBean = JsonUtils.fromJson(data, HttpResponse.NewCarNoFollow.class);

                    if (view != null) {
                        view.onUnfollowResult(followBean);
                    }
                } catch (Exception e) {
                    final HttpResponse.NewCarNoFollow carNoFollowBean = new HttpResponse.NewCarNoFollow();
                    carNoFollowBean.status = -2;
                    carNoFollowBean.msg = "数据解析异常";
                    if (view != null) {
                        view.onUnfollowResult(carNoFollowBean);
                    }
                }
            }
        });
    }
}
