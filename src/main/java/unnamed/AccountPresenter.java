package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.AccountBalanceBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * 新车下单: checks the new-car account's balance (personal_account) and places the order
 * (add_order).
 */
public class AccountPresenter extends BasePresenter<NewCarEditOrderView> {

    /** The screen reads the bean's status and msg, so a failure comes as a bean with 404. */
    public void fetchAccountBalance(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<AccountBalanceBean>() {
            @Override
            public void onSuccess(AccountBalanceBean balance) {
                if (view != null) {
                    view.onAccountBalanceResult(200, balance != null ? balance : failed("数据解析错误"));
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onAccountBalanceResult(404, failed("无法连接服务器"));
                }
            }
        });
    }

    public void postNewCarOrder(String url, Map<String, String> params) {
        InGarageNewCarDetailPresenter.request(this, url, params, HttpResponse.NewCarOrder.class, NewCarEditOrderView::onAddOrderResult);
    }

    private static AccountBalanceBean failed(String msg) {
        AccountBalanceBean bean = new AccountBalanceBean();
        bean.setStatus(404);
        bean.setMsg(msg);
        return bean;
    }
}
