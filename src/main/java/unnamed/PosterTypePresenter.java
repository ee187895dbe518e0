/*
 * Loads poster categories and poster lists over HTTP and reports them to an attached
 * PosterTypeView. Both loaders log the raw response, parse it as JSON and branch on its status
 * field. Status 200 passes the whole JSON object to the view, and any other status goes to the
 * matching error callback. Parse errors and transport failures also reach that error callback with
 * the exception message. attachView and detachView set and clear the view field, which every
 * callback checks for null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class PosterTypePresenter extends BasePresenter<PosterTypeView> {

    @Override
    public void attachView(PosterTypeView view) {
        this.view = view;
    }

    public void loadPosterTypes(String url, String theStyle) {
        //从网络获取各个类型的海报
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Logs the full raw body before parsing, including bodies with error statuses.
                AnalyticsLogger.logEventWithParam("PosterTypePresenter", "onResponse: " + result);
                try {
                    //转换为JSON对象
                    JSONObject root = new JSONObject(result);
                    //获取到状态码
                    int status = root.getInt("status");
                    // A missing or non-integer status throws JSONException, so that case is
                    // reported by the catch block, not by this switch.
                    switch (status) {
                        case 200://连接到服务器并且成功返回数据到本地
                            if (view != null) {
                                view.onPosterTypesLoaded(root);
                            }
                            break;
                        default://其他状态
                            if (view != null) {
                                // For non-200 statuses only the numeric code reaches the view, as
                                // a string. For example, status 500 becomes "500".
                                view.onPosterTypesError("" + status);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    //数据解析出错
                    if (view != null) {
                        // Malformed JSON or a missing status field ends here.
                        view.onPosterTypesError(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Network failures use the same error callback as server status errors.
                    view.onPosterTypesError(e.getMessage());
                }
            }
        });
    }

    public void loadPosterList(String url, String theStyle) {

        //获取海报对应的海报列表
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AnalyticsLogger.logEventWithParam("PosterTypePresenter", "onResponse: " + result);
                try {
                    //转换为JSON对象
                    JSONObject root = new JSONObject(result);
                    //获取状态
                    int status = root.getInt("status");
                    // Unlike loadPosterTypes, a non-200 response here reports the server's msg
                    // text instead of the status code.
                    switch (status) {
                        case 200:
                            if (view != null) {
                                view.onPosterListLoaded(root);
                            }
                            break;
                        // If msg is absent, getString throws and the catch block reports the JSON
                        // error instead.
                        default:
                            //获取错误信息
                            String msg = root.getString("msg");
                            if (view != null) {
                                view.onPosterListError(msg);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        // Parse failures and transport failures both arrive as onPosterListError,
                        // carrying only the exception message.
                        view.onPosterListError(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onPosterListError(e.getMessage());
                }
            }
        });
    }

    /**
     * Clears the view so callbacks no longer reach it after detach.
     */
    @Override
    public void detachView() {
        this.view = null;
    }
}
