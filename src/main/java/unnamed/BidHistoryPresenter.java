/*
 * Fetches a URL with a GET and reports the outcome to the attached BidHistoryView as a status code
 * plus an Object payload. A 200 reply passes the raw JSON text on for the view to parse, and other
 * statuses pass the server's msg.
 */
package unnamed;

import org.json.JSONObject;

import okhttp3.Request;

public class BidHistoryPresenter extends BasePresenter<BidHistoryView> {
    @Override
    public void attachView(BidHistoryView view) {
        super.attachView(view);
        // Calls the base attachView first, then also stores the view in the field the callbacks
        // read.
        this.view = view;
    }


    public void loadResult(String url){
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Connection failure gives 404 with a null payload, so the view must handle
                    // null.
                    view.onResult(404, null);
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
                            view.onResult(status, msg);
                        }
                    }else {
                        if (view != null) {
                            // Passes the original json string, not the JSONObject built above.
                            view.onResult(status, json);
                        }
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onResult(404, "数据解析错误");
                    }
                }
            }
        });
    }

}
