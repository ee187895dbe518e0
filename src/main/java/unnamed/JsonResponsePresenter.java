/*
 * Sends a form POST or a GET and turns the raw response string into a status code and message for
 * JsonResponseView. Each response body is parsed as a JSON object with a "status" field. Transport
 * failures and JSON errors both reach the view as status 404 with the exception's message.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class JsonResponsePresenter extends BasePresenter<JsonResponseView> {
    @Override
    public void attachView(JsonResponseView view) {
        // Sets view without calling super. detachView clears view.
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * The view gets the body's status and msg unchanged, even when the status is not 200. A body
     * that lacks either field throws JSONException and is reported as 404.
     */
    public void postJson(HashMap<String, String> params, String initialImages) {
        HttpClient.sendPostForm(initialImages, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onPostResponse(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("msg");
                    if (view != null) {
                        view.onPostResponse(status, message);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onPostResponse(404, e.getMessage());
                    }

                }
            }
        });
    }

    public void fetchJson(String initialImages) {
        HttpClient.get(initialImages, new HttpClient.HttpCallback<String>() {

            @Override
            public void onFailure(Request httpCall, Exception e) {
                if (view != null) {
                    view.onFetchResponse(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.getInt("status");
                    // Only a non-200 response needs a "msg". For 200, the whole parsed object is
                    // passed on so the view can read its own fields.
                    if (status != 200) {
                        String message = jsonObject.getString("msg");
                        if (view != null) {
                            view.onFetchResponse(status, message);
                        }
                    } else {
                        if (view != null) {
                            view.onFetchResponse(status, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    // For example, a body of {"status":200} reaches the view as the parsed object,
                    // while {"status":500} with no msg ends up here as 404.
                    if (view != null) {
                        view.onFetchResponse(404, e.getMessage());
                    }
                }
            }
        });
    }
}
