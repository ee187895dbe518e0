/*
 * Sends form posts and cookie-bearing requests through HttpClient and turns each JSON reply into a
 * status code plus payload for the attached ApiDataView. Every callback checks view for null, so a
 * reply that arrives while no view is set is dropped. submitForm and loadPayInfo report through
 * onDataResult, while loadCarList reports through onCookieResult and passes on the cookie string
 * from a 200 reply. Transport failures map to 404, and unreadable JSON maps to 402 or 404
 * depending on the method.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

import okhttp3.Request;

public class ApiDataPresenter extends BasePresenter<ApiDataView> {

    /**
     * Stores the view that every callback below reports to; the base attachView is not called.
     */
    @Override
    public void attachView(ApiDataView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {

    }

    //提交表单
    public void submitForm(String url, HashMap<String, String> params){
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {


            @Override
            public void onFailure(Request call, Exception e) {
                // Network or transport failure is reported as 404 with a fixed can't-connect
                // message, since there is no server status to pass on.
                if (view != null) {
                    view.onDataResult(404,"无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status");
                    // The reply must carry an int status, and any value other than 200 is passed
                    // through unchanged with the server's msg; for example, status 500 gives
                    // onDataResult(500, msg).
                    if (status != 200){
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.onDataResult(status,msg);
                        }
                    }else {
                        if (view != null) {
                            // On success the whole parsed JSONObject is handed over, not just one
                            // field, so the view picks the fields it needs.
                            view.onDataResult(200,jsonObject);
                        }
                    }

                } catch (Exception e) {
                    // Catches any exception, including a missing status or msg key or a body that
                    // is not JSON; this method reports it as 402, while the other two requests use
                    // 404.
                    if (view != null) {
                        view.onDataResult(402, "数据解析错误");
                    }
                }
            }
        });
    }


    public void loadCarList(String url) {
        HttpClient.getCookie(url, new HttpClient.CookieCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onCookieResult(404, "无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String cookie, String result) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 200 counts as success, and then the view gets the cookie
                    // captured from the response instead of the body.
                    if (jsonObject.getInt("status") == 200) {
                        if (view != null) {
                            view.onCookieResult(200, cookie);
                        }
                    } else {
                        if (view != null) {
                            String msg = jsonObject.getString("msg");
                            // Any non-200 status is reported here as 404 rather than as the
                            // server's own code; msg is read only when a view is attached.
                            view.onCookieResult(404, msg);
                        }
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onCookieResult(404, "数据解析错误");
                    }
                }
            }

        });
    }

    public void loadPayInfo(String url,String cookie){
        // Parses the reply the same way as submitForm but is sent through fetchWithCookie with the
        // caller's cookie; only the parse-error code differs (404 instead of 402).
        HttpClient.fetchWithCookie(url, cookie, new HttpClient.HttpCallback<String>() {


            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onDataResult(404,"无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.getInt("status");
                    if (status != 200){
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.onDataResult(status,msg);
                        }
                    }else {
                        if (view != null) {
                            view.onDataResult(200,jsonObject);
                        }
                    }

                } catch (Exception e) {
                    if (view != null) {
                        view.onDataResult(404, "数据解析错误");
                    }
                }
            }
        });
    }
}
