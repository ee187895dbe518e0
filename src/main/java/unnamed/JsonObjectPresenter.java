/*
 * Fetches a JSON reply with HttpClient.get and forwards it to the attached AmountDetailsView
 * through onObjectResult. attachView stores the view and detachView clears it; each callback
 * checks the view for null, so a reply arriving after detach is dropped. A status of 200 sends the
 * nested data object, any other status sends the reply's msg text, and parse errors or request
 * failures send 404 with the exception message.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * Json数据抽取业务
 */
public class JsonObjectPresenter extends BasePresenter<AmountDetailsView> {
    @Override
    public void attachView(AmountDetailsView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * 读取Json对象
     *
     * @param url json地址
     */
    public void loadObjectData(final String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    if (status == 200) {
                        if (view != null) {
                            // Only this branch reads data, so a 200 reply lacking a data object
                            // falls to the catch below.
                            JSONObject result = json.getJSONObject("data");
                            view.onObjectResult(status, result);
                        }
                    } else {
                        String msg = json.getString("msg");
                        if (view != null) {
                            view.onObjectResult(status, msg);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onObjectResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onObjectResult(404, e.getMessage());
                }
            }
        });
    }
}
