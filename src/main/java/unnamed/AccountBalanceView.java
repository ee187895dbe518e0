package unnamed;

import www.youcku.com.youcheku.bean.AllAccountBalanceBean;

/**
 * What AllAccountPresenter reports to the all accounts page: the balances of every
 * account, or the status and message of a failure.
 */
public interface AccountBalanceView extends ViewRef {
    void showAccountBalance(int code, AllAccountBalanceBean balances);

    void showError(int code, String msg);
}
