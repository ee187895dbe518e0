package unnamed;

import www.youcku.com.youcheku.bean.AccountBalanceBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What AccountPresenter reports to the new-car order form: the new-car account's balance
 * (personal_account) and the order's reply (add_order). Failed requests come with status -1 (the
 * order) or 404 (the balance), unreadable replies with -2 or 404.
 */
public interface NewCarEditOrderView extends ViewRef {
    void onAddOrderResult(HttpResponse.NewCarOrder result);

    void onAccountBalanceResult(int resultCode, AccountBalanceBean bean);
}
