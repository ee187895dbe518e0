/*
 * Posts an operation on a legal-person record, with the user id, the operation type and the record
 * id, to a fixed endpoint. Status 200 calls onOperateSuccess on the attached view. Any other
 * status, or a connection failure, only shows a toast with the message, so the view is never told
 * about a failure.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;

public class LegalPersonPresenter extends BasePresenter<LegalPersonView> {
    public void submitLegalPersonOperate(String uid, String operateType, String legalPid) {
        //请求服务器，参数是uid、type、pid
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // The form keys are operate_type and id, not type and pid.
        map.put("operate_type", operateType);
        map.put("id", legalPid);
        HttpClient.sendPostForm("https://www.app.example/Foreign1/AuthAPI/legal_person_operate", map, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // Uses the application context rather than the view, so the toast still shows when
                // no view is attached.
                ToastUtil.show(YouCheKuApplication.getAppContext(), "服务器错误" + e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getStatus() == 200) {
                    if (view != null) {
                        view.onOperateSuccess();
                    }
                } else {
                    // The server's msg is shown as it is, without its status code.
                    ToastUtil.show(YouCheKuApplication.getAppContext(), baseBean.getMsg());
                }
            }
        });
    }
}
