package unnamed;

import www.youcku.com.youcheku.bean.AccountBalanceBean;

/**
 * What AccountBalanceBeanPresenter reports to the new car account page: the reply's status and
 * balance, 401 or 404 with none when it cannot be had.
 */
public interface AccountBalanceBeanView extends ViewRef {
    void showBalance(int code, AccountBalanceBean balance);
}
