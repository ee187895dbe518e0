/*
 * Sends bank-card and invoice-agreement requests through HttpClient and turns each JSON reply into
 * a call on the attached BankCardView, or into a toast for some error cases. Each callback checks
 * view for null, so replies that arrive after detachView are dropped, except the non-200 toast in
 * getBankCardManage, which has no such check. postForFlowId and verifyBankMobileCode share state.
 * The cookie from the flow-id POST is stored in requestUrl and sent with the later verification
 * POST, so the flow-id reply must arrive first. Statuses from the JSON body are passed through,
 * while local parse and network failures are reported with the fixed codes 404 or 401.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BankCardManageBean;

public class BankCardPresenter extends BasePresenter<BankCardView> {

    /**
     * Holds the cookie captured by a postForFlowId reply, which verifyBankMobileCode sends with
     * its POST. It stays null until a flow-id reply parses as far as the assignment.
     */
    public String requestUrl;

    /**
     * Parses the reply's root status and reports the whole root object on 200, fixed texts for 125
     * and 144, and the server msg for any other status.
     */
    public void getDataByUrl(String uri) {
        HttpClient.get(uri, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject rootJson = new JSONObject(result);
                    int rootStatus = rootJson.getInt("status");
                    switch (rootStatus) {
                        case 200:
                            if (view != null) {
                                view.onListResult(200, rootJson);
                            }
                            break;
                        case 125://还没有数据
                            if (view != null) {
                                view.onListResult(rootStatus, "没有数据");
                            }
                            break;
                        case 144: //已经加载完毕的
                            if (view != null) {
                                view.onListResult(rootStatus, "已加载完毕");
                            }
                            break;
                        default:
                            // A status outside the special cases with no msg field throws here and
                            // falls to the catch, so the view gets 404 with the parse message
                            // instead.
                            String rootmsg = rootJson.getString("msg");
                            if (view != null) {
                                view.onListResult(rootStatus, rootmsg);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // An unparseable body and a network failure both reach the view as 404 with
                    // the exception message.
                    if (view != null) {
                        view.onListResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onListResult(404, e.getMessage());
                }
            }
        });
    }


    /**
     * Receives a reply already mapped to BankCardManageBean. Only status 200 reaches the view;
     * other statuses only show msg as a toast.
     */
    public void getBankCardManage(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<BankCardManageBean>() {
            @Override
            public void onSuccess(BankCardManageBean result) {
                if (result == null) {
                    // A null bean is handled like a network failure, so the view gets 404 with a
                    // null bean.
                    onFailure(null, null);
                    return;
                }
                if (result.getStatus() != 200) {
                    // This toast is not guarded by the view check, so it shows even after
                    // detachView.
                    ToastUtil.show(YouCheKuApplication.getAppContext(), result.getMsg());
                } else {
                    //把结果返回给view,并且让view去更新数据
                    if (view != null) {
                        view.onBankCardManageResult(200, result);
                    }
                }
            }

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onBankCardManageResult(404, null);
                }

            }
        });
    }

    /**
     * Posts the form with cookie capture. On 200 it hands data.flowId to the view, and otherwise
     * it toasts msg.
     */
    public void postForFlowId(String url, Map<String, String> paramsMap) {
        HttpClient.sendPostFormCookie(url, paramsMap, new HttpClient.CookieCallback<String>() {
            @Override
            public void onSuccess(String cookie, String result) {
                try {
                    JSONObject rootJson = new JSONObject(result);
                    int status = rootJson.getInt("status");
                    if (view != null) {
                        if (status == 200) {
                            JSONObject dataObject = rootJson.getJSONObject("data");
                            view.onFlowIdResult(status, dataObject.getString("flowId"));
                        } else {
                            ToastUtil.show(YouCheKuApplication.getAppContext(), rootJson.getString("msg"));
                        }
                    }
                    // The cookie is stored whenever parsing reaches this line, even for a non-200
                    // status or with no view attached. A missing data or flowId throws before this
                    // line and leaves the old cookie in place.
                    requestUrl = cookie;
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        // Parse errors and connection failures both use status 401, each with its
                        // own fixed text.
                        view.onFlowIdResult(401, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onFlowIdResult(401, "无法连接服务器");
                }
            }
        });
    }

    /**
     * Generic form post in which status and msg are both required. A reply lacking msg is reported
     * as 404 even when its status is 200.
     */
    public void postForm(String api, Map<String, String> paramsMap) {
        HttpClient.sendPostForm(api, paramsMap, new HttpClient.HttpCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject rootJson = new JSONObject(result);
                    int status = rootJson.getInt("status");
                    String msg = rootJson.getString("msg");
                    if (view != null) {
                        view.onPostFormResult(status, msg);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onPostFormResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onPostFormResult(404, e.getMessage());
                }
            }
        });
    }

    /**
     * Sends the SMS code check with the flowId and the cookie from an earlier postForFlowId call.
     * rebate is sent as organ_rebate_id and organbankid as organ_bank_id.
     */
    public void verifyBankMobileCode(String uid, String organbankid, String mobileNo,
                                     String authcode, String flowId, String edit, String rebate) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("organ_bank_id", organbankid);
        map.put("mobileNo", mobileNo);
        map.put("authcode", authcode);
        map.put("flowId", flowId);
        map.put("edit", edit);
        map.put("organ_rebate_id", rebate);
        String api = "https://api.example/Foreign1/PersonalAPI/verifyBankMobileCode";
        // requestUrl is read when this method runs, so a postForFlowId reply that arrives later is
        // not used for this request.
        HttpClient.sendPostWithCookie(api, map, requestUrl, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject dataJson = new JSONObject(result);
                    int status = dataJson.getInt("status");
                    if (view != null) {
                        if (status == 200) {
                            // Success passes an empty message; any other status passes the server
                            // msg.
                            view.onVerifyCodeResult(status, "");
                        } else {
                            view.onVerifyCodeResult(status, dataJson.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.onVerifyCodeResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onVerifyCodeResult(404, "无法连接服务器");
                }
            }
        });
    }

    @Override
    public void attachView(BankCardView view) {
        this.view = view;
    }

    /**
     * Once view is cleared, every later callback skips its view call, but the getBankCardManage
     * toast still shows.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * 判断用户是否签订过协议
     */
    public void queryInvoicePactStatus(String uid){
        // Reads data.status as a string and passes it to the view with the root status. A non-200
        // reply only toasts msg.
        String url = "https://api.example/Foreign1/PersonalAPI/invoicePactStatus?uid="+uid;
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // The root status is read first; "data" and its "status" are read only on 200.
                    // A response lacking them ends in the catch, which shows a parse error toast.
                    int status = json.getInt("status");
                    if (view != null) {
                        if (status==200){
                            JSONObject datajson = json.getJSONObject("data");
                            String datastatus = datajson.getString("status");
                            view.onInvoicePactStatusResult(status,datastatus);
                        }else {
                            ToastUtil.show(YouCheKuApplication.getAppContext(), json.getString("msg"));
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (view != null) {
                        ToastUtil.show(YouCheKuApplication.getAppContext(), "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request httpCall, Exception e) {

            }

        });
    }

    /**
     * 更新用户协议状态
     */
    public  void updateInvoicePactStatus(String uid,String paramsStatus){
        // Posts uid and the new status. The view is never notified, and only a non-200 reply with
        // a view attached produces a toast of msg.
        String url = "https://api.example/Foreign1/PersonalAPI/invoicePactStatus";
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("status", paramsStatus);
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int status = json.getInt("status");
                    if (view != null) {
                        if (status!=200){
                            ToastUtil.show(YouCheKuApplication.getAppContext(), json.getString("msg"));
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onFailure(Request httpCall, Exception e) {

            }



        });

    }


}
