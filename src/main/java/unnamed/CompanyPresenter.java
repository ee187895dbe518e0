/*
 * Presenter for legal-person management and contract signing; each method sends one request
 * through HttpClient and reports the outcome to the attached EmployeeCallback. Endpoints are built
 * from BASE_URL except in signContract, which uses its own address. Each operation reports through
 * its own callback methods: onSuccess, onEmployeesLoaded, onLoadStart/onLoadFinish or onError,
 * with 501 marking a transport or parse failure. Some paths also show a toast, and a missing view
 * skips only the view call, not the toast.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.EmployeeBean;

public class CompanyPresenter extends BasePresenter<EmployeeCallback> {
    public void loadLegalPersons(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // The view's onSuccess is reused for failures, which are told apart by code
                    // 501 and the exception message.
                    view.onSuccess(501, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (view != null) {
                        // Here 200 means only that the text parsed as JSON; the server's own
                        // status field is not read.
                        view.onSuccess(200, jsonObject);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onSuccess(501, e.getMessage());
                    }
                }
            }
        });
    }
    /**
     * Shared root for the loadEmployees and operateLegalPerson endpoints.
     */
    private static final String BASE_URL = "https://www.carmarket.example/Foreign1/AuthAPI";

    // 加载法人列表
    public void loadEmployees(String uid) {
        // uid goes into the query string as given, with no encoding.
        String url = BASE_URL + "/legal_person_manage_list?uid=" + uid;
        HttpClient.get(url, new HttpClient.HttpCallback<BaseBean<List<EmployeeBean>>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // 处理失败
                ToastUtil.showToast(YouCheKuApplication.getAppContext(),"服务器错误"+e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<List<EmployeeBean>> result) {
                if (view != null) {
                    if(result .getStatus() == 200){
                        view.onEmployeesLoaded(result.getStatus() , result.getData());
                    }else {
                        // Any non-200 status passes a null list, so the view must handle null
                        // data.
                        view.onEmployeesLoaded(result.getStatus(),null);
                        ToastUtil.showToast(YouCheKuApplication.getAppContext(),result.getMsg());
                    }

                }
            }


        });
    }

    // 操作法人
    public void operateLegalPerson(String uid, String operateType, String id) {
        String url = BASE_URL + "/legal_person_operate";

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("operate_type", operateType);
        params.put("id", id);

        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                ToastUtil.showToast(YouCheKuApplication.getAppContext(),"服务器错误"+e.getMessage());

                if (view != null) {
                    view.onLoadStart();
                }
            }

            @Override
            public void onSuccess(BaseBean result) {
                // Both a connection failure and a non-200 status call onLoadStart, so onLoadFinish
                // signals only a status-200 result.
                if (result.getStatus() == 200) {
                    if (view != null) {
                        view.onLoadFinish();
                    }
                } else {
                    if (view != null) {
                        view.onLoadStart();
                    }
                    ToastUtil.showToast(YouCheKuApplication.getAppContext(),result.getMsg());
                }
            }


        });
    }


    //签署合同接口
    public void signContract(String contractNumber, String uid, String step) {
        String url = "https://www.carmarket.example/Foreign1/ContractAPI/SignContract";
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("contract_number", contractNumber);
        params.put("step", step);
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onError(501, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (view != null) {
                        // A missing status or data key throws JSONException, which the catch below
                        // reports as code 501.
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            // Both branches forward the status and the data string to onError;
                            // only the non-200 branch also toasts the server msg.
                            view.onError(status, jsonObject.getString("data"));
                        } else {
                            view.onError(status, jsonObject.getString("data"));
                            ToastUtil.showToast(YouCheKuApplication.getAppContext(), jsonObject.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    // Catches any exception, including one thrown by view.onError itself, which is
                    // then reported as a parse error.
                    if (view != null) {
                        view.onError(501, "解析异常");
                    }
                    ToastUtil.showToast(YouCheKuApplication.getAppContext(), e.getMessage());
                }
            }
        });
    }
}
