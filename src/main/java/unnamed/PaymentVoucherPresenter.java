package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 付款凭证: loads a page of an account's payment vouchers of one status (get_voucher_list).
 */
public class PaymentVoucherPresenter extends BasePresenter<PaymentVoucherView> {

    /** 200 hands over the whole reply; another status its msg; a failure 404. */
    public void requestVoucherList(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    if (view != null) {
                        view.onRequestResult(status, status == 200 ? json : json.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onRequestResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onRequestResult(404, "无法连接服务器");
                }
            }
        });
    }
}
