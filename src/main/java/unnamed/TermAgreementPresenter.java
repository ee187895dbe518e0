/*
 * Fetches can_cancellation with a GET, parses the reply as a BaseBean holding a list of strings
 * and hands it to the attached view. A failed request and an unparsable reply both reach the view
 * as null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import okhttp3.Request;
import www.youcku.com.youcheku.bean.BaseBean;

/**
 * 条款协议: asks whether the account may be cancelled (can_cancellation).
 */
public class TermAgreementPresenter extends BasePresenter<TermAgreementView> {

    public void canCancellation(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                BaseBean<ArrayList<String>> bean;
                try {
                    // The TypeToken keeps the generic list type, which a plain class argument
                    // would lose.
                    bean = new Gson().fromJson(data, new TypeToken<BaseBean<ArrayList<String>>>() { }.getType());
                } catch (RuntimeException e) {
                    // Gson's parse errors are RuntimeExceptions, so a malformed reply ends up as
                    // null, the same as a network failure.
                    bean = null;
                }
                // The view may have detached before the reply arrived.
                if (view != null) {
                    view.onCanCellation(bean);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onCanCellation(null);
                }
            }
        });
    }
}
