/*
 * Posts a form or fetches a JSON document, then reports the outcome to the attached FormView as a
 * status code plus either a message or the parsed object. Both paths follow the same rules. Status
 * 200 delivers the parsed JSONObject, and any other server status delivers its msg. Failed
 * requests and unparsable replies arrive as 404 with a message.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 表单提交
 */
public class FormSubmitPresenter extends BasePresenter<FormView> {

    @Override
    public void attachView(FormView view) {
        // Only stores the view; super.attachView is not called.
        this.view = view;
    }

    public void postForm(HashMap<String, String> params, String url) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Here 404 stands for a failed request and carries the exception message.
                    view.onPostFormResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {

                try {
                    JSONObject reader = new JSONObject(data);

                    // If status is missing or not an integer, JSONException sends control to the
                    // catch below.
                    final int status = reader.getInt("status");
                    if (status != 200) {
                        // 请求结果不为200
                        final String msg = reader.getString("msg");

                        if (view != null) {
                            view.onPostFormResult(status, msg);
                        }
                    } else {
                        // 提交成功
                        if (view != null) {
                            // status is always 200 in this branch, the same code that requestJson
                            // passes as a literal.
                            view.onPostFormResult(status, reader);
                        }
                    }

                } catch (JSONException e) {
                    // 请求状态异常
                    // 判断是否是网络异常
                    if (view != null) {
                        // Both branches report 404. NetworkUtil only decides whether the message
                        // blames the connection or the data.
                        if (!NetworkUtil.isNetworkAvailable()) {
                            // 网络问题
                            view.onPostFormResult(404, "似乎与互联网断开了连接");
                        } else {
                            // 数据解析异常
                            view.onPostFormResult(404, "数据获取异常，请稍后再试");
                        }
                    }
                }
            }
        });
    }

    public void requestJson(String url) {
        // 请求数据
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // 请求发生异常
                if (view != null) {
                    // Same shape as the failure path in postForm, but reported through
                    // onJsonResult.
                    view.onJsonResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject reader = new JSONObject(data);

                    final int status = reader.getInt("status");
                    // A non-200 reply without msg throws JSONException and is reported like a
                    // parse error.
                    if (status != 200) {
                        // 请求结果不为200
                        final String msg = reader.getString("msg");

                        if (view != null) {
                            view.onJsonResult(status, msg);
                        }
                    } else {
                        // 请求成功
                        if (view != null) {
                            view.onJsonResult(200, reader);
                        }
                    }

                } catch (JSONException e) {
                    // 请求状态异常
                    // 判断是否是网络异常
                    if (view != null) {
                        if (!NetworkUtil.isNetworkAvailable()) {
                            // 网络问题
                            view.onJsonResult(404, "似乎与互联网断开了连接");
                        } else {
                            // 数据解析异常
                            view.onJsonResult(404, "数据获取异常，请稍后再试");
                        }
                    }
                }
            }
        });
    }

    /**
     * Overridden with an empty body and no super call, so destroying this presenter runs nothing
     * here.
     */
    @Override
    public void onDestroy() {

    }
}
