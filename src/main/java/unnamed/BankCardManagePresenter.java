/*
 * Fetches the card list with a GET and sets the common card with a form POST. Both replies go
 * through statusOf and messageOf, so the view gets 200 with the whole reply text, or another
 * status with the server's msg. A failed request gives 404 with a network message. Replies that
 * arrive after the view has detached are dropped.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * Loads the user's bank cards and sets the common (default) card.
 */
public class BankCardManagePresenter extends BasePresenter<BankCardManageView> {

    public void getBankList(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) view.onBankList(404, "网络异常");
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) view.onBankList(statusOf(result), messageOf(result));
            }
        });
    }

    public void setCommonBank(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) view.onSetCommonBank(404, "网络异常");
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) view.onSetCommonBank(statusOf(result), messageOf(result));
            }
        });
    }

    /** The reply's status; 404 when it is not JSON. */
    private static int statusOf(String result) {
        // A null reply, a body that is not JSON, and a missing or non-integer status all fall to
        // 404 here.
        try {
            return new JSONObject(result).getInt("status");
        } catch (JSONException | NullPointerException e) {
            return 404;
        }
    }

    /** The whole reply for status 200, else its message. */
    private static Object messageOf(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // For {"status":500,"msg":"x"} this gives "x". A reply with no msg gives an empty
            // string.
            return json.getInt("status") == 200 ? result : json.optString("msg");
        } catch (JSONException | NullPointerException e) {
            return "数据解析出错";
        }
    }
}
