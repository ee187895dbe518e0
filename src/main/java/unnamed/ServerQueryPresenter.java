/*
 * Fetches data from a server URL and reports it to an attached CarSourceView as a status code plus
 * a payload. Status 200 delivers the parsed JSON object, and other statuses deliver the server's
 * msg text. Parse failures and connection failures both report 404 with fixed messages. attachView
 * calls the base implementation and also sets the view field directly.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class ServerQueryPresenter extends BasePresenter<CarSourceView> {

    @Override
    public void attachView(CarSourceView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadFromServer(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject root = new JSONObject(result);
                    int status = root.getInt("status");

                    //根据status响应不同的状态
                    switch (status) {
                        case 200:
                            if (view != null) {
                                view.onQueryResult(200, root);
                            }
                            break;
                        default:
                            // A non-200 response without a msg field throws here and is reported
                            // as a parse error instead.
                            String msg = root.getString("msg");
                            if (view != null) {
                                view.onQueryResult(status, msg);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        // The fixed text means "data parse error", and the exception detail is not
                        // passed on.
                        view.onQueryResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Uses the same 404 code as a parse error ("cannot connect to server"), so
                    // only the message text tells the two apart.
                    view.onQueryResult(404, "无法连接服务器");
                }
            }
        });
    }
}
