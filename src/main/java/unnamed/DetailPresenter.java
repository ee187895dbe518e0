/*
 * Fetches a detail page with one GET and reports it to the DetailView through onShareResult,
 * passing a status code together with either the parsed JSON object or an error message.
 */
package unnamed;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * attachView stores the view without calling super, and detachView clears it.
 */
public class DetailPresenter extends BasePresenter<DetailView> {

    @Override
    public void attachView(DetailView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void loadDetail(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onShareResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Reading status first means a body without an int status field falls to the
                    // catch and arrives as 404 with the exception text.
                    int status = jsonObject.getInt("status");
                    if (view != null) {
                        view.onShareResult(status, jsonObject);
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onShareResult(404, e.getMessage());
                    }
                }
            }
        });
    }
}
