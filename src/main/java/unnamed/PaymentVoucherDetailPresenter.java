package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 付款凭证详情: loads one voucher (get_voucher_details).
 */
public class PaymentVoucherDetailPresenter extends BasePresenter<PaymentVoucherDetailView> {

    /** 200 hands over the whole reply; another status its msg; a failure 404. */
    public void requestData(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    if (view != null) {
                        view.onVoucherDetailLoaded(status, status == 200 ? json : json.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onVoucherDetailLoaded(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onVoucherDetailLoaded(404, "无法连接服务器");
                }
            }
        });
    }
}
