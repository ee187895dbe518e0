/*
 * Most calls go to endpoints under AUTH_API and parse into a BaseBean. A status of 200 reaches a
 * dedicated view method, and any other status becomes a toast of the server's msg. A connection
 * failure goes through failed() to onRequestFailed. fetchJson instead hands the raw reply text to
 * onResponse, and getSignUrl parses its reply by hand. Each callback returns early when no view is
 * attached.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.JoinOrganBean;
import www.youcku.com.youcheku.bean.LicenseBean;

/**
 * 授权协议: loads an authorisation agreement (auth_pact_detail), saves how its paper copy is sent
 * (auth_pact_express), renews it (auth_pact_renew), checks the sign password and opens the
 * signing page (SignContract).
 */
public class AuthPactPresenter extends BasePresenter<AuthPactView> {
    /**
     * Endpoint names are appended straight onto this prefix, so it must keep its trailing slash.
     */
    private static final String AUTH_API = "https://www.carmarket.example/Foreign1/AuthAPI/";

    public void getLicenseDetail(String authPactId, String uid) {
        // The query is joined by plain concatenation: uid "12" and agreement "5" give
        // auth_pact_detail?uid=12&auth_pact_id=5.
        HttpClient.get(AUTH_API + "auth_pact_detail?uid=" + uid + "&auth_pact_id=" + authPactId,
                new HttpClient.HttpCallback<BaseBean<LicenseBean>>() {
                    @Override
                    public void onSuccess(BaseBean<LicenseBean> bean) {
                        if (view == null) {
                            return;
                        }
                        // Both the status and the data are required, so a 200 reply with no data
                        // falls through to the toast.
                        if (bean.getStatus() == 200 && bean.getData() != null) {
                            view.showLicenseDetail(bean.getData());
                        } else {
                            view.showToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // The exception is not examined, and every connection failure shows the
                        // same fixed message.
                        failed(e);
                    }
                });
    }

    /**
     * Each argument goes into the form as it is, under its own snake_case key, and preArriveTime
     * is sent as a string too.
     */
    public void modifyExpressInfo(String uid, String authPactId, String expressId, String expressName,
                                  String acceptName, String expressNo, String preArriveTime) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("auth_pact_id", authPactId);
        params.put("express_id", expressId);
        params.put("express_name", expressName);
        params.put("accept_name", acceptName);
        params.put("express_no", expressNo);
        params.put("pre_arrive_time", preArriveTime);
        HttpClient.sendPostForm(AUTH_API + "auth_pact_express", params, new HttpClient.HttpCallback<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> bean) {
                if (view == null) {
                    return;
                }
                // Success depends only on the status, and the reply's data is not read.
                if (bean.getStatus() == 200) {
                    view.showModifySuccess();
                } else {
                    view.showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                failed(e);
            }
        });
    }

    public void renewPact(String uid, String authPactId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("auth_pact_id", authPactId);
        HttpClient.sendPostForm(AUTH_API + "auth_pact_renew", params, new HttpClient.HttpCallback<BaseBean<JoinOrganBean>>() {
            @Override
            public void onSuccess(BaseBean<JoinOrganBean> bean) {
                if (view == null) {
                    return;
                }
                if (bean.getStatus() == 200) {
                    // The renewed agreement's data comes back as a JoinOrganBean and is handed to
                    // the view as it is.
                    view.onJoinOrganLoaded(bean.getData());
                } else {
                    view.showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                failed(e);
            }
        });
    }

    /** The reply's text goes to onResponse as it came; the screen reads its status. */
    public void fetchJson(String url, Map<String, String> params) {
        // Nothing is parsed here. The 200 only means the request completed, and the server's own
        // status lies inside the text.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.onResponse(200, data);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onResponse(404, "无法连接服务器");
                }
            }
        });
    }

    /** The signing page of an agreement signed online (sign type "1"): its address is the reply's data. */
    public void getSignUrl(String pactNumber, String uid, String signType) {
        // The agreement number is sent as contract_number and the sign type as step.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("contract_number", pactNumber);
        params.put("step", signType);
        HttpClient.sendPostForm("https://www.carmarket.example/Foreign1/ContractAPI/SignContract", params,
                new HttpClient.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) {
                            return;
                        }
                        // getInt and getString throw JSONException when status, data or msg is
                        // missing, and that case lands in the catch as a parse-error toast. For
                        // example, status 200 with data "u" opens the web view at "u".
                        try {
                            JSONObject json = new JSONObject(data);
                            if (json.getInt("status") == 200) {
                                view.openWebView(200, json.getString("data"));
                            } else {
                                view.showToast(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            view.showToast("数据解析错误");
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        failed(e);
                    }
                });
    }

    /**
     * This is the shared failure path for every BaseBean call. It sends one fixed message and does
     * nothing when no view is attached.
     */
    private void failed(Exception e) {
        if (view != null) {
            view.onRequestFailed("无法连接服务器");
        }
    }
}
