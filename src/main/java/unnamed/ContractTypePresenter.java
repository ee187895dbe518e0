/*
 * Loads contract types over HTTP and passes the list to ContractTypeView only when the response
 * status is 200. Failures and other statuses appear as toasts, and the view is not called for
 * them.
 */
package unnamed;

import java.util.List;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.ContractTypeBean;

public class ContractTypePresenter extends BasePresenter<ContractTypeView> {

    @Override
    public void attachView(ContractTypeView view) {
        // Sets view without calling super. detachView clears view.
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }


    public void loadContractTypes(String mSupplierSubmitForContractType) {
        HttpClient.get(mSupplierSubmitForContractType, new HttpClient.HttpCallback<BaseBean<List<ContractTypeBean>>>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                ToastUtil.show(YouCheKuApplication.getAppContext(), e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<List<ContractTypeBean>> baseBean) {
                if (baseBean == null) {
                    // A null parse result goes through onFailure, so it appears as a toast
                    // carrying the parse-error message.
                    onFailure(null, new Exception("数据解析错误"));
                    return;
                }
                switch (baseBean.getStatus()) {
                    case 200:
                        if (view != null) {
                            view.onContractTypesResult(200, baseBean.getData());
                        }
                        break;
                    default:
                        // Any status other than 200 shows the server's msg text instead of the
                        // list.
                        ToastUtil.show(YouCheKuApplication.getAppContext(), baseBean.getMsg());
                        break;
                }
            }
        });
    }
}
