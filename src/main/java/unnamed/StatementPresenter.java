/*
 * Runs report requests for a SalesStatementView: two GET calls that deliver typed beans and three
 * POST form calls that deliver a status with a parsed reply or a string. Each method starts an
 * HttpClient request and delivers one result to the view per callback, using the field that
 * attachView sets and detachView clears; a null view means the result is dropped. Failures are
 * reported with status 404, either as a message or as a bean whose status and msg are filled in
 * here.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.SalesStatementBean;
import www.youcku.com.youcheku.bean.StatementPicBean;

/**
 * 报表业务
 */
public class StatementPresenter extends BasePresenter<SalesStatementView> {
    @Override
    public void attachView(SalesStatementView view) {
        this.view = view;
    }

    /**
     * 获取销售报表数据
     *
     * @param url json地址
     */
    public void loadSalesStatement(final String url) {
        // The callback receives an already built SalesStatementBean; its own status is forwarded,
        // and a null bean is reported as 404 with a fixed message.
        HttpClient.get(url, new HttpClient.HttpCallback<SalesStatementBean>() {
            @Override
            public void onSuccess(SalesStatementBean data) {
                if (data != null) {
                    if (view != null) {
                        view.onSalesStatementResult(data.getStatus(), data);
                    }
                } else {
                    if (view != null) {
                        view.onSalesStatementResult(404, "无法获取数据");
                    }
                }
            }

            // Transport failures pass the exception message with 404.
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onSalesStatementResult(404, e.getMessage());
                }
            }
        });
    }

    /**
     * 获取报表图表数据
     *
     * @param url json地址
     */
    public void loadStatementPicture(final String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<StatementPicBean>() {
            @Override
            public void onSuccess(StatementPicBean data) {
                // A null bean is replaced by one marked 404, so onStatementPicResult always
                // receives a non-null bean whose status tells success from failure.
                if (data == null) {
                    data = new StatementPicBean();
                    data.setStatus(404);
                    data.setMsg("无法获取数据");
                }
                if (view != null) {
                    view.onStatementPicResult(data);
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                // Failures use the same bean shape, with the exception message as msg.
                StatementPicBean bean = new StatementPicBean();
                bean.setStatus(404);
                bean.setMsg(e.getMessage());
                if (view != null) {
                    view.onStatementPicResult(bean);
                }
            }
        });
    }

    /**
     * 提交表单，回传状态码及Json结果
     *
     * @param url  请求的url
     * @param data 提交的参数
     */
    public void loadStatusResponse(final String url, Map<String, String> data) {
        // Inside onSuccess, data is the response body and shadows the form map passed in.
        HttpClient.sendPostForm(url, data, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Whatever the status, the view gets it together with the full reply; only a
                    // parse error or missing status becomes 404.
                    int status = json.getInt("status");

                    if (view != null) {
                        view.onStatusResult(status, json);
                    }
                } catch (JSONException ex) {
                    if (view != null) {
                        view.onStatusResult(404, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onStatusResult(404, e.getMessage());
                }
            }
        });
    }

    /**
     * 提交表单，成功时回传Json结果，否则回传错误信息
     * @param url 请求的url
     * @param data 表单数据
     */
    public void loadMessageResponse(final String url, Map<String, String> data) {
        HttpClient.sendPostForm(url, data, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    // Success passes the whole reply; any other status passes its msg, and a
                    // missing msg raises JSONException and becomes 404.
                    if (status == 200) {
                        if (view != null) {
                            view.onMessageResult(status,  json);
                        }
                    } else {
                        String msg = json.getString("msg");
                        if (view != null) {
                            view.onMessageResult(status, msg);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onMessageResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onMessageResult(404, e.getMessage());
                }
            }
        });
    }

    /**
     * 提交表单，成功时回传data字段
     * @param url url
     * @param data 表单数据
     */
    public void loadDataResponse(final String url, Map<String, String> data) {
        HttpClient.sendPostForm(url, data, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    // The data field is read only when status is 200, so a failure reply with a
                    // status and a msg reaches the view even without a data field.
                    if (status == 200) {
                        // On 200 the view gets the data field as a string, not the whole reply; a
                        // missing data field throws and is reported as 404.
                        String result = json.getString("data");
                        if (view != null) {
                            view.onDataResult(status, result);
                        }
                    } else {
                        String msg = json.getString("msg");
                        if (msg == null) {
                            msg = "获取失败";
                        }
                        if (view != null) {
                            view.onDataResult(status, msg);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON, a missing status, or a missing data or msg field all end
                    // here as 404 with the exception text.
                    if (view != null) {
                        view.onDataResult(404, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onDataResult(404, e.getMessage());
                }
            }
        });
    }

    /**
     * Clearing the view makes callbacks that complete later skip delivery, since each checks for
     * null first.
     */
    @Override
    public void detachView() {
        this.view = null;
    }
}
