package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * 新车订单详情: loads the order (order_details), confirms or rejects it (order_confirm), checks
 * the contract's sign password (check_contarct_pwd) and opens the signing (SignContract).
 */
public class NewCarOrderDetailPresenter extends BasePresenter<NewCarOrderDetailView> {

    public void getOrderDetails(String url, Map<String, String> params) {
        InGarageNewCarDetailPresenter.request(this, url, params, HttpResponse.NewCarOrderDetailDefiniteData.class, NewCarOrderDetailView::onOrderDetailsResult);
    }

    public void confirmOrder(String url, Map<String, String> params) {
        InGarageNewCarDetailPresenter.request(this, url, params, HttpResponse.RejectNewCarOrder.class, NewCarOrderDetailView::onConfirmResult);
    }

    public void checkContractPassword(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, callback(false));
    }

    public void signContract(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, callback(true));
    }

    /** The reply's text goes to the view as it came (the screen reads its status); a failure as 404. */
    private HttpClient.HttpCallback<String> callback(final boolean sign) {
        return new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                report(sign, 200, data);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                report(sign, 404, "无法连接服务器");
            }
        };
    }

    private void report(boolean sign, int status, Object result) {
        if (view == null) {
            return;
        }
        if (sign) {
            view.onSignContractResult(status, result);
        } else {
            view.onCheckPasswordResult(status, result);
        }
    }
}
