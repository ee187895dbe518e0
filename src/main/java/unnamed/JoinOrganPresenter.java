/*
 * Sends form POSTs and GETs through HttpClient and turns each reply into a call on the attached
 * JoinOrganView: the organ info query, a raw JSON fetch, the user account, the join-organ request
 * and the contract signing. Transport failures and unparsable bodies are mapped onto fixed status
 * codes, so the view always gets a code plus a payload or message. attachView and detachView set
 * and clear the shared view field that every callback reads; callbacks that check it for null drop
 * replies arriving after detach.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.JoinOrganBean;
import www.youcku.com.youcheku.bean.UserAccountBean;

public class JoinOrganPresenter extends BasePresenter<JoinOrganView> {


    @Override
    public void attachView(JoinOrganView joinOrganView) {
        this.view = joinOrganView;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Server status and msg reach the view unchanged; both a connection failure and a malformed
     * body report 404 and differ only in the message text.
     */
    public void queryOrganInfo(String url, HashMap<String, String> map) {
        HttpClient.sendPostForm(url, map, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (null != view) {
                    view.onOrganInfoResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // getInt and getString throw JSONException when the key is missing, so a reply
                    // lacking status or msg falls into the 404 branch below.
                    int status = json.getInt("status");
                    String msg = json.getString("msg");
                    if (null != view) {
                        view.onOrganInfoResult(status, msg);
                    }
                } catch (JSONException e) {
                    if (null != view) {
                        view.onOrganInfoResult(404, "数据有误");
                    }
                }
            }
        });
    }

    /**
     * Unlike the other methods, success hands the view the whole parsed object with a fixed 200,
     * whatever status field the server put inside it.
     */
    public void fetchJsonObject(String url, Map map) {

        HttpClient.sendPostForm(url, map, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onJsonResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (view != null) {
                        view.onJsonResult(200, json);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onJsonResult(404, e.getMessage());
                    }
                }
            }
        });
    }

    public void loadUserAccount(String url) {
        // The typed callback means HttpClient converts the body to a UserAccountBean; on failure
        // the view gets a null bean with 404.
        HttpClient.get(url, new HttpClient.HttpCallback<UserAccountBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (null != view) {
                    view.onUserAccountResult(404, null);
                }
            }

            @Override
            public void onSuccess(UserAccountBean bean) {
                view.onUserAccountResult(200, bean);
            }
        });
    }

    public void applyJoinOrgan(String uid, String organName, String roleId) {
        // The three form fields the join endpoint reads: user id, organ name, and the role id sent
        // as auth_role.
        Map<String, String> params = new HashMap();
        params.put("uid", uid);
        params.put("organ_name", organName);
        params.put("auth_role", roleId);
        HttpClient.sendPostForm("https://www.backend.example/Foreign1/AuthAPI/apply_join_organ", params, new HttpClient.HttpCallback<BaseBean<JoinOrganBean>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // A transport failure here only shows a toast; the view is not called, so it gets
                // no result for this request.
                ToastUtil.show(YouCheKuApplication.getAppContext(), e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<JoinOrganBean> organ) {
                if (view != null) {
                    // In both branches the view receives the server status and data; a non-200
                    // status additionally shows the server msg as a toast.
                    if (organ.getStatus() == 200) {
                        view.onJoinOrganResult(organ.getStatus(), organ.getData());
                    } else {
                        ToastUtil.show(YouCheKuApplication.getAppContext(), organ.getMsg());
                        view.onJoinOrganResult(organ.getStatus(), organ.getData());
                    }
                }
            }
        });
    }

    public void signContract(String organId, String uid, String step) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // The organId argument is sent under the contract_number key.
        params.put("contract_number", organId);
        params.put("step", step);
        HttpClient.sendPostForm("https://www.backend.example/Foreign1/ContractAPI/SignContract", params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (null != view) {
                    view.onSignContractResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (null != view) {
                        if (json.getInt("status") == 200) {
                            view.onSignContractResult(200, json.getString("data"));
                        } else {
                            // For a non-200 status the server status passes through, and the toast
                            // with msg comes after the view call.
                            view.onSignContractResult(json.getInt("status"), json.getString("data"));
                            ToastUtil.show(YouCheKuApplication.getAppContext(), json.getString("msg"));
                        }

                    }

                } catch (Exception e) {
                    ToastUtil.show(YouCheKuApplication.getAppContext(), e.getMessage());
                    view.onSignContractResult(501, "解析异常");
                }
            }

        });
    }

}
