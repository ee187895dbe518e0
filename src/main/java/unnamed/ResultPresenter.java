/*
 * Runs GET requests whose replies carry a status and msg, and reports them to a
 * QualificationTypeView in one of two shapes. loadRawResponse passes the unparsed body text
 * through onRawResult, while loadJsonResponse passes the parsed JSONObject through onJsonResult.
 * Both use the view field that attachView sets and detachView clears, skipping delivery when it is
 * null.
 */
package unnamed;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * 结果业务，支持String结果和Json结果
 */
public class ResultPresenter extends BasePresenter<QualificationTypeView> {
    @Override
    public void attachView(QualificationTypeView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * 读取String结果
     *
     * @param url json地址
     */
    public void loadRawResponse(final String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The body is parsed only to check status; on 200 the original text, not this
                    // object, is what the view gets.
                    JSONObject json = new JSONObject(data);

                    int status = json.getInt("status");
                    if (status == 200) {
                        if (view != null) {
                            view.onRawResult(status, data);
                        }
                    } else {
                        String msg = json.getString("msg");
                        if (view != null) {
                            // Unlike loadJsonResponse, a non-200 status is replaced by 404 here,
                            // so the view never sees the server's own code.
                            view.onRawResult(404, msg);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (view != null) {
                        view.onRawResult(404, "数据有误");
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Request failures give a fixed message, not the exception text.
                    view.onRawResult(404, "无法连接服务器");
                }
            }
        });
    }

    /**
     * 读取Json结果
     *
     * @param url json地址
     */
    public void loadJsonResponse(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    if (status == 200) {
                        if (view != null) {
                            view.onJsonResult(status, json);
                        }
                    } else {
                        String msg = json.getString("msg");
                        if (view != null) {
                            view.onJsonResult(status, msg);
                        }
                    }
                } catch (Exception ex) {
                    if (view != null) {
                        view.onJsonResult(404, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onJsonResult(404, e.getMessage());
                }
            }
        });
    }
}
