package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * A page of the store's cars (carManagementList), filtered and sorted, or by keyword. Each form
 * carries its request address under "url".
 */
public class StoreCarManagementPresenter extends BasePresenter<StoreCarManagementView> {

    public void getCarManagementList(HashMap<String, String> params) {
        post(params, false);
    }

    public void getStoreCarList(HashMap<String, String> params) {
        post(params, true);
    }

    private void post(HashMap<String, String> params, final boolean search) {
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
                if (search) {
                    view.onStoreCarListResult(code, data);
                } else {
                    view.onResult(code, data);
                }
            }
        });
    }
}
