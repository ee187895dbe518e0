package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * Loads a car's picture groups ({title, pic: [{name, src, thumb}]} under "data"). Every outcome
 * reaches the view as a code plus a message or the JSON: 404 no connection or a parse error,
 * otherwise the server's status and msg.
 */
public class CarReportImagePresenter extends BasePresenter<CarReportImageView> {

    /**
     * On 200 the whole reply goes to the view (the screens read "data" and "assets" from it).
     */
    public void requestPictures(String url, String session) {
        load(url, false);
    }

    /**
     * On 200 only the "data" array of groups goes to the view.
     */
    public void getDetectionPicture(String url, String session) {
        load(url, true);
    }

    private void load(String url, final boolean dataOnly) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onDataLoaded(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    if (status != 200) {
                        String msg = json.getString("msg");
                        if (view != null) {
                            view.onDataLoaded(status, msg);
                        }
                        return;
                    }
                    Object data = dataOnly ? json.getJSONArray("data") : json;
                    if (view != null) {
                        view.onDataLoaded(200, data);
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onDataLoaded(404, "数据解析错误");
                    }
                }
            }
        });
    }
}
