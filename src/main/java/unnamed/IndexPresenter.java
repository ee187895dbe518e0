/*
 * Posts the region form once per call and maps the reply onto IndexView codes; each callback
 * checks the view first, so nothing is reported after it detaches.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home tab's feed (HighQualityAPI/index_list) for the region in the form: nationwide, a
 * province, a city id or a city name.
 */
public class IndexPresenter extends BasePresenter<IndexView> {

    public void loadIndex(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // String.valueOf turns a null failure message into the text "null" rather than
                    // passing null on.
                    view.onResponse(404, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onSuccess(String response) {
                if (view == null) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(response);
                    // getInt throws when status is missing or not a number, which sends that reply
                    // to the 404 branch; a missing msg arrives as an empty string.
                    int status = reply.getInt("status");
                    if (status == 200) {
                        view.onResponse(200, reply);
                    } else {
                        view.onResponse(status, reply.optString("msg"));
                    }
                } catch (JSONException e) {
                    view.onResponse(404, "数据解析错误");
                }
            }
        });
    }
}
