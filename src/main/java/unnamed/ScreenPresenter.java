/*
 * GETs the car filter options and reports them as one status plus result: the parsed JSONObject on
 * status 200, the msg string otherwise. A body that is not JSON, or that lacks status or (off 200)
 * msg, gives 404, and so does a failed request, each with a fixed message; nothing is reported
 * when no view is attached.
 */
package unnamed;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * The options of the store's car filter (screen_cars): colours, emission standards and the ranges.
 */
public class ScreenPresenter extends BasePresenter<ScreenView> {

    public void getScreenCars(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    if (view != null) {
                        view.onDataResult(status, status == 200 ? object : object.getString("msg"));
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onDataResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onDataResult(404, "无法连接服务器");
                }
            }
        });
    }
}
