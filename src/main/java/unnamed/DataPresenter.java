/*
 * Turns HTTP responses into view callbacks for two request flows: fetchWithParams posts a form and
 * reports through onFormResult, and fetchData issues a GET and reports through onDataResult. Each
 * flow builds an anonymous callback that sends failures and successes to a private pair of
 * handlers. A successful body is parsed as JSON, and its "status" field decides whether the whole
 * object or its "msg" string reaches the view. Every handler reads the view field set in
 * attachView and skips the call when it is null, so results that arrive after the view is gone are
 * dropped.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class DataPresenter extends BasePresenter<DataView> {

    @Override
    public void attachView(DataView dataView) {
        super.attachView(dataView);
        // Every handler below reads this field and tests it for null before calling the view.
        view = dataView;
    }

    /** Notifies the view of the loaded data if it is still attached (view != null) */
    private void fetchVSucceed(final String response) {
        try {
            int statusCode;
            JSONObject jsonObject = new JSONObject(response);

            // getInt throws JSONException when "status" is missing or not numeric, which lands in
            // the catch and reports 404.
            statusCode = jsonObject.getInt("status");
            // Any other status, e.g. 500, is forwarded unchanged with the "msg" text; if "msg" is
            // missing, getString throws and the catch reports 404 instead.
            if (statusCode != 200) {
                String msg = jsonObject.getString("msg");
                if (view != null) {
                    view.onFormResult(statusCode, msg);
                }
                return;
            }

            if (view != null) {
                view.onFormResult(200, jsonObject);
            }

        } catch (JSONException ex) {
            // Parse failures report the fixed code 404 and a fixed message, not the server's
            // status.
            if (view != null) {
                view.onFormResult(404, "数据解析错误");
            }
        }
    }

    /** Notifies the view that loading failed if it is still attached (view != null) */
    private void fetchVFailed(Exception e) {

        // The exception itself is dropped; the view only ever sees 404 with a fixed connection
        // message.
        if (view == null) {
            return;
        }

        view.onFormResult(404, "无法连接服务器");
    }

    /**
     * 查询数据
     *
     * @param params 网络请求的参数
     */
    public void fetchWithParams(String url, HashMap<String, String> params) {

        // Both outcomes are forwarded to the private handlers, which hold all the parsing and
        // null-checking.
        HttpClient.HttpCallback<String> subscriber = new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                DataPresenter.this.fetchVFailed(e);
            }

            @Override
            public void onSuccess(String response) {
                DataPresenter.this.fetchVSucceed(response);
            }
        };

        HttpClient.sendPostForm(url, params, subscriber);
    }


    /**
     * Same status handling as fetchVSucceed, but reported through onDataResult.
     */
    private void fetchWSucceed(final String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);
            int statusCode = jsonObject.getInt("status");
            if (statusCode != 200) {
                String msg = jsonObject.getString("msg");
                if (view != null) {
                    view.onDataResult(statusCode, msg);
                }
                return;
            }

            if (view != null) {
                view.onDataResult(200, jsonObject);
            }

        } catch (JSONException ex) {
            if (view != null) {
                view.onDataResult(404, "数据解析错误");
            }
        }
    }


    private void fetchWFailed(Exception e) {
        if (view == null) {
            return;
        }

        view.onDataResult(404, "无法连接服务器");
    }


    /**
     * The single string goes to HttpClient.get as its first argument, and results return only
     * through onDataResult.
     */
    public void fetchData(String params) {

        HttpClient.HttpCallback<String> subscriber = new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                DataPresenter.this.fetchWFailed(e);
            }

            @Override
            public void onSuccess(String response) {
                DataPresenter.this.fetchWSucceed(response);
            }
        };

        HttpClient.get(params, subscriber);
    }
}
