/*
 * Sends HTTP requests through HttpClient and turns each JSON reply into a call on the attached
 * ResultView or on a caller-supplied StatusCallback. Each reply is expected to carry an integer
 * "status" and usually a "msg". Every method follows the same path: a network failure or
 * unparsable JSON both map to code 404, and otherwise the reply's own status is passed on. The
 * view field is read when the callback fires, not when the request starts. A view must therefore
 * be set before replies arrive, or their results are dropped.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class RemoteDataPresenter extends BasePresenter<ResultView> {

    /**
     * Sets the view that receives the request results.
     */
    @Override
    public void setView(ResultView view) {
        // Stored in the inherited field that every response callback checks for null before
        // reporting.
        this.view = view;
    }

    /**
     * Left empty, so no request is cancelled here and replies arriving later are still delivered
     * to whatever view is set.
     */
    @Override
    public void onDetach() {
    }

    /**
     * Posts params as a multipart body with the given headers. Both "status" and "msg" are
     * required even on success, so a reply like {"status":200} throws JSONException and reaches
     * the view as 404 with the exception text.
     */
    public void requestWithParams(String url, Map<String, String> params, HashMap<String,String>headers) {
        HttpClient.sendMultipart(url, params,headers, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onRequestResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final int statusCode = jsonObject.getInt("status");
                    final String msg = jsonObject.getString("msg");
                    // For example, {"status":500,"msg":"busy"} reports (500, "busy"), and a 200
                    // reply reports (200, msg) the same way.
                    if (statusCode != 200) {
                        if (view != null) {
                            view.onRequestResult(statusCode, msg);
                        }
                    } else {
                        if (view != null) {
                            view.onRequestResult(200, msg);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onRequestResult(404, e.getMessage());
                    }
                }
            }
        });
    }
    /**
     * Reports to the given callback instead of the view, so it works with no view attached;
     * failures use fixed messages rather than exception text.
     */
    public void requestWithCallback(String url,StatusCallback callback) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (callback != null) {
                    callback.onResult(404,"无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final int statusCode = jsonObject.getInt("status");
                    final String msg = jsonObject.getString("msg");
                    if (statusCode != 200) {
                        if (callback != null) {
                            callback.onResult(statusCode,msg);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(statusCode,msg);
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onResult(404,"数据解析错误");
                    }
                }
            }
        });
    }
    /**
     * Unlike the methods above, a 200 reply hands the whole parsed JSONObject to the view. "msg"
     * is read only for non-200 codes, so a successful reply needs no "msg".
     */
    public void requestStatusData(String url) {

        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onStatusDataResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    // Logs the raw reply before parsing, so bodies that later fail to parse are
                    // still recorded.
                    AnalyticsLogger.logEventWithParam("dddddddddddddddddddddd",json+"???????");
                    JSONObject jsonObject = new JSONObject(json);
                    final int statusCode = jsonObject.getInt("status");
                    if (statusCode != 200) {
                        final String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.onStatusDataResult(statusCode, msg);
                        }
                    } else {
                        if (view != null) {
                            view.onStatusDataResult(200, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onStatusDataResult(404, e.getMessage());
                    }
                }


            }
        });
    }

    /**
     * Same flow as requestStatusData, but results are delivered through onDetailResult.
     */
    public void requestDetail(String url) {

        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onDetailResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    AnalyticsLogger.logEventWithParam("dddddddddddddddddddddd","........"+json);
                    JSONObject jsonObject = new JSONObject(json);
                    final int statusCode = jsonObject.getInt("status");
                    if (statusCode != 200) {
                        final String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.onDetailResult(statusCode, msg);
                        }
                    } else {
                        if (view != null) {
                            // The full object goes to the view, which reads its own fields from
                            // it.
                            view.onDetailResult(200, jsonObject);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onDetailResult(404, e.getMessage());
                    }
                }


            }
        });
    }
}
