package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 过户保证金: the member and the account balance the deposit is paid from, paying the deposit of an
 * order's car with the sign password, and applying to be let off it.
 */
public class PayTransferPresenter extends BasePresenter<PayTransferView> {

    private interface Reply {
        void to(PayTransferView view, int status, Object result);
    }

    /** what: 0 hands over a 200 reply whole, 1 as its JSON, 2 only its msg; other statuses always their msg. */
    private HttpClient.HttpCallback<String> callback(int what, Reply reply) {
        return new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    Object result = status != 200 || what == 2 ? json.optString("msg") : what == 1 ? json : response;
                    reply.to(view, status, result);
                } catch (JSONException e) {
                    reply.to(view, 404, "数据解析错误");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    reply.to(view, 404, "无法连接服务器");
                }
            }
        };
    }

    public void requestMemberInfo(String url) {
        HttpClient.get(url, callback(0, PayTransferView::onMemberInfoResult));
    }

    public void requestPersonalAccount(String url) {
        HttpClient.get(url, callback(1, PayTransferView::onAccountBalanceResult));
    }

    public void payOwnershipTransferDeposit(Map<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, callback(2, PayTransferView::onPayDepositResult));
    }

    public void applyForDeposit(Map<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, callback(2, PayTransferView::onApplyForDepositResult));
    }
}
