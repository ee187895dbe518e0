/*
 * Requests the given URL through HttpClient and reports the outcome to the attached view via
 * onMainData. The response body's "status" field picks the branch: 200 passes the whole
 * JSONObject; any other value passes that code with the body's "msg" text. Unparseable JSON and
 * connection failures are both reported as 404 with a fixed message.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/*
 * 主界面P层
 */
public class YouCheckIntroducePresenter extends BasePresenter<YouCheckIntroduceView> {

    public String tag = "MainPresenter";

    @Override
    public void attachView(YouCheckIntroduceView mainView) {
        super.attachView(mainView);
        // Keeps the view reachable from the HTTP callbacks, which check it for null first.
        view = mainView;
    }

    /**
     * 查询数据
     *
     * @param params 网络请求的接口
     */
    public void fetchMainData(String params) {
        HttpClient.get(params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(final String response) {

                try {
                    AnalyticsLogger.logEventWithParam(tag, "onResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("status");

                    // This is the body's own status field, not the HTTP code. For example,
                    // {"status":500,"msg":"x"} reports (500, "x").
                    if (statusCode != 200) {
                        // A missing "msg" throws JSONException, which the catch reports as 404.
                        String msg = jsonObject.getString("msg");

                        if (view != null) {
                            view.onMainData(statusCode, msg);
                        }
                        // Stops the 200 branch below from also firing.
                        return;
                    }

                    if (view != null) {
                        view.onMainData(200, jsonObject);
                    }

                } catch (JSONException ex) {
                    if (view != null) {
                        // 404 here marks a parse error, not a server reply.
                        view.onMainData(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request httpCall, Exception e) {
                //处理错误的回调
                if (view != null) {
                    view.onMainData(404, "无法连接服务器");
                }
            }
        });
    }
}
