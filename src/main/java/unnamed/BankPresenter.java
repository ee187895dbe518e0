/*
 * Sends bank-related HTTP requests through HttpClient and reports each outcome to the attached
 * BankView as a numeric status plus a payload. Each request method feeds one view callback:
 * fetchBankBean uses onBankListLoaded, fetchBankJson uses onProvinceResult, postBankData uses
 * onDeleteResult and postBankStatus uses onSubmitResult. Server errors pass on the server's status
 * and "msg"; parse and connection failures are reported as 404. The view field is shared by all
 * callbacks, setView and onDetach, and results are dropped while it is null.
 */
package unnamed;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BankBean;

public class BankPresenter extends BasePresenter<BankView> {


    @Override
    public void onDetach() {
        // Once this is cleared, every pending callback skips its view call, so responses that
        // arrive after detach are discarded.
        view = null;
    }

    /**
     * The body arrives already converted to BankBean; a null body and a failed request both reach
     * the view as 404 with a null bean, so the view cannot tell them apart.
     */
    public void fetchBankBean(String url) {

        // Every callback checks view first, because a response may arrive while no view is set.
        HttpClient.get(url, new HttpClient.HttpCallback<BankBean>() {


            @Override
            public void onSuccess(BankBean response) {

                if (response != null) {

                    if (view != null) {
                        view.onBankListLoaded(200, response);
                    }

                } else {
                    if (view != null) {

                        view.onBankListLoaded(404, null);
                    }
                }

            }

            @Override
            public void onFailure(Request call, Exception e) {

                if (view != null) {
                    view.onBankListLoaded(404, null);
                }
            }


        });

    }


    public void fetchBankJson(String url) {

        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The raw body is logged before parsing, so bodies that fail to parse are
                    // logged too.
                    AnalyticsLogger.logEventWithParam("dddddddddddddddddddddd", response);
                    JSONObject ob = new JSONObject(response);
                    // getInt and getString throw JSONException when the key is missing or has the
                    // wrong type, which sends the flow to the catch block and a 404.
                    int status = ob.getInt("status");
                    // For example, {"status":500,"msg":"x"} gives onProvinceResult(500, "x"),
                    // while status 200 passes the whole parsed object.
                    if (status != 200) {
                        String message = ob.getString("msg");
                        if (view != null) {
                            view.onProvinceResult(status, message);
                        }
                    } else {
                        if (view != null) {
                            view.onProvinceResult(status, ob);
                        }
                    }
                } catch (JSONException e) {

                    if (view != null) {
                        // Parse failures here pass the exception's own message, whereas
                        // postBankData sends a fixed text.
                        view.onProvinceResult(404, e.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Request call, Exception e) {

                if (view != null) {
                    view.onProvinceResult(404, e.getMessage());
                }
            }


        });

    }


    /**
     * paramMap is sent as form fields; a non-200 status that has no "msg" key fails in getString
     * and is reported as a parse error.
     */
    public void postBankData(String url, Map paramMap) {

        HttpClient.sendPostForm(url, paramMap, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {

                try {
                    AnalyticsLogger.logEventWithParam("dddddddddddddddddddddd", response);
                    JSONObject ob = new JSONObject(response);
                    int status = ob.getInt("status");
                    if (status != 200) {
                        String message = ob.getString("msg");
                        if (view != null) {
                            view.onDeleteResult(status, message);
                        }
                    } else {
                        if (view != null) {
                            // The literal 200 equals status in this branch.
                            view.onDeleteResult(200, ob);
                        }
                    }
                } catch (JSONException e) {

                    if (view != null) {
                        view.onDeleteResult(404, "数据解析错误");
                    }

                }
            }

            @Override
            public void onFailure(Request call, Exception e) {

                if (view != null) {
                    view.onDeleteResult(404, "无法连接服务器");
                }
            }
        });
    }


    /**
     * This method does not branch on status, so success and failure both go to onSubmitResult with
     * the server's "msg"; a response without "msg" ends in the 404 parse-error path even when its
     * status is 200.
     */
    public void postBankStatus(String url, Map paramMap) {
        HttpClient.sendPostForm(url, paramMap, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {

                try {

                    JSONObject ob = new JSONObject(response);
                    int status = ob.getInt("status");
                    String message = ob.getString("msg");

                    if (view != null) {

                        view.onSubmitResult(status, message);
                    }


                } catch (JSONException e) {

                    if (view != null) {

                        view.onSubmitResult(404, "数据解析错误");
                    }

                }

            }

            @Override
            public void onFailure(Request call, Exception e) {

                if (view != null) {
                    view.onSubmitResult(404, "无法连接服务器");
                }
            }
        });


    }

    /**
     * Callbacks read view when they run, so a view set later still receives results that are
     * pending.
     */
    @Override
    public void setView(BankView view) {
        this.view = view;
    }


}
