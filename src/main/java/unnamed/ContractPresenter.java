/*
 * Sends five contract requests and reads each reply as raw JSON. Viewing passes the whole object
 * on status 200 and msg otherwise, and the policy confirmation passes status and msg as they are.
 * The SMS code and the signing share one post helper that ignores the status: any parsable reply
 * goes to the view as 200 with the object, and a flag picks which callback receives it. Network
 * failures become 404 with a connection message, and unparsable replies become 404 with a parse
 * message.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * Viewing and signing one contract: the PDF address (see_contract, view_contract), the signing SMS
 * code (get_esign_tel_code), the signing itself (SignContract) and the confirmation of a policy
 * notice (confirm_policy_notice).
 */
public class ContractPresenter extends BasePresenter<ContractView> {

    public void viewContract(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onViewContractResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    if (view != null) {
                        // A non-200 reply without msg throws inside the try and lands in the
                        // parse-error branch.
                        view.onViewContractResult(status, status == 200 ? object : object.getString("msg"));
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onViewContractResult(404, "数据解析错误");
                    }
                }
            }
        });
    }

    public void confirmPolicyNotice(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onConfirmPolicyNoticeResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (view != null) {
                        // A missing status or msg also ends in the parse-error branch.
                        view.onConfirmPolicyNoticeResult(object.getInt("status"), object.getString("msg"));
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onConfirmPolicyNoticeResult(404, "数据解析错误");
                    }
                }
            }
        });
    }

    public void getSignCode(String url, Map<String, String> params) {
        // false routes the reply to onSignCodeResult, and true (from signContract) routes it to
        // onSignContractResult.
        post(url, params, false);
    }

    public void signContract(String url, Map<String, String> params) {
        post(url, params, true);
    }

    /** Any JSON reply reaches the page as 200 with the object; a failure as 404 with a message. */
    private void post(String url, Map<String, String> params, final boolean sign) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request request, Exception e) {
                report(404, "无法连接服务器");
            }

            @Override
            public void onSuccess(String json) {
                try {
                    // Only parsing decides the code here, so a reply whose own status is 500 still
                    // reaches the view as 200.
                    report(200, new JSONObject(json));
                } catch (Exception e) {
                    report(404, "数据解析错误");
                }
            }

            // Keeps the null check and the choice of callback in one place, so the failure path
            // and the success path report the same way.
            private void report(int code, Object result) {
                if (view == null) {
                    return;
                }
                if (sign) {
                    view.onSignContractResult(code, result);
                } else {
                    view.onSignCodeResult(code, result);
                }
            }
        });
    }
}
