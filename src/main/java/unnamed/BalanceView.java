package unnamed;

import www.youcku.com.youcheku.bean.AccountBalanceBean;

/**
 * What AccountBalancePresenter reports to the account balance page: the reply's status and
 * balance, 401 or 404 with none when it cannot be had.
 */
public interface BalanceView extends ViewRef {
    void onBalanceResult(int code, AccountBalanceBean balance);
}
