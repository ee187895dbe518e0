/*
 * Loads the combined account balance over GET and routes it to the view. Status 200 shows the
 * data, any other status shows the server message, and a failed request shows status 404 with a
 * fixed message. attachView and detachView set and clear the view field, which each callback
 * checks before use.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.AllAccountBalanceBean;
import www.youcku.com.youcheku.bean.BaseBean;

public class AllAccountPresenter extends BasePresenter<AccountBalanceView> {

    @Override
    public void attachView(AccountBalanceView view) {
        this.view = view;
    }

    public void loadAccountBalance(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<BaseBean<AllAccountBalanceBean>>() {
            @Override
            public void onSuccess(BaseBean<AllAccountBalanceBean> bean) {
                if (view != null) {
                    if (bean.getStatus() == 200) {
                        view.showAccountBalance(bean.getStatus(), bean.getData());
                    } else {
                        view.showError(bean.getStatus(), bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showError(404, "无法访问服务器");
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Clearing the view makes any response still in flight hit the null checks and be dropped.
        this.view = null;
    }
}
