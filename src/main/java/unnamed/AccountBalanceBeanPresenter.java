/*
 * Fetches an account balance with a GET request and passes it to the attached view. A body with
 * content forwards the server's own status. A null body is reported as status 401, and a transport
 * failure as status 404.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.AccountBalanceBean;

public class AccountBalanceBeanPresenter extends BasePresenter<AccountBalanceBeanView> {

    public void loadBalance(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<AccountBalanceBean>() {
            @Override
            public void onSuccess(AccountBalanceBean balance) {
                // A view detached before the reply arrives makes the success callback drop the
                // result.
                if (view == null) {
                    return;
                }
                if (balance != null) {
                    view.showBalance(balance.getStatus(), balance);
                } else {
                    view.showBalance(401, null);
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showBalance(404, null);
                }
            }
        });
    }

}
