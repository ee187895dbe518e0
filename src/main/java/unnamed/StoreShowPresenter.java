package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * The public store page: a page of the store's cars with its sort and filters (get_store_cars)
 * and the store's data (get_store_info). Each form carries its request address under "url".
 */
public class StoreShowPresenter extends BasePresenter<StoreShowView> {

    public void fetchCarList(HashMap<String, String> params) {
        post(params, true);
    }

    public void fetchStoreInfo(HashMap<String, String> params) {
        post(params, false);
    }

    private void post(HashMap<String, String> params, final boolean cars) {
        HttpClient.sendPostForm(params.get("url"), params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    report(status, status == 200 ? object : object.getString("msg"));
                } catch (Exception e) {
                    report(404, "数据解析错误");
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                report(404, "无法连接服务器");
            }

            private void report(int code, Object data) {
                if (view == null) {
                    return;
                }
                if (cars) {
                    view.onCarListResult(code, data);
                } else {
                    view.onStoreInfoResult(code, data);
                }
            }
        });
    }
}
