/*
 * Fetches the current account balance over HTTP and forwards the outcome to an attached
 * BalanceView. attachView and detachView set and clear the shared view field, and each callback
 * checks it for null, so results arriving after detach are dropped.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.AccountBalanceBean;

public class AccountBalancePresenter extends BasePresenter<BalanceView> {
    @Override
    public void attachView(BalanceView view) {
        this.view = view;
    }


    public void loadAccountBalance(String url) {
        //获取当前余额
        HttpClient.get(url, new HttpClient.HttpCallback<AccountBalanceBean>() {
            @Override
            public void onSuccess(AccountBalanceBean balance) {
                // A null parsed body is reported as status 401 with no bean, and a failed request
                // as 404. Otherwise the bean's own status is passed through.
                if (balance != null) {
                    if (view != null) view.onBalanceResult(balance.getStatus(), balance);
                } else {
                    if (view != null) view.onBalanceResult(401, null);
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) view.onBalanceResult(404, null);
            }
        });
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
