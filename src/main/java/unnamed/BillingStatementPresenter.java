package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 账单明细: loads the entry kinds and the pages of an account's statement.
 */
public class BillingStatementPresenter extends BasePresenter<BillingStatementView> {

    public void getTransactionType(String url) {
        HttpClient.get(url, callback(true));
    }

    public void getAccountLog(String url) {
        HttpClient.get(url, callback(false));
    }

    /** 200 hands over the whole reply; another status its msg; a failure 404. */
    private HttpClient.HttpCallback<String> callback(final boolean types) {
        return new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    report(types, status, status == 200 ? json : json.getString("msg"));
                } catch (JSONException e) {
                    report(types, 404, "数据解析错误");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                report(types, 404, "无法连接服务器");
            }
        };
    }

    private void report(boolean types, int code, Object result) {
        if (view == null) {
            return;
        }
        if (types) {
            view.onTransactionTypeResult(code, result);
        } else {
            view.onAccountLogResult(code, result);
        }
    }
}
