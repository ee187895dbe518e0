package unnamed;

import java.util.HashMap;
import java.util.function.Consumer;

import org.json.JSONObject;

import okhttp3.Request;
import www.youcku.com.youcheku.bean.BaseBean;

/**
 * A page of the store's cars (carManagementList), filtered and sorted, or by keyword. Each form
 * carries its request address under "url". Also the unsubmitted cars' page and a car's deletion.
 */
public class StoreCarManagementPresenter extends BasePresenter<StoreCarManagementView> {

    public void getCarManagementList(HashMap<String, String> params) {
        post(params, false);
    }

    public void getStoreCarList(HashMap<String, String> params) {
        post(params, true);
    }

    /** The unsubmitted cars' page, reported as onCarListResult. */
    public void loadCarList(HashMap<String, String> params) {
        post(params, null);
    }

    /** Deletes a store car; the reply (or 404 when the server cannot be reached) goes to done. */
    public void deleteStoreCar(String url, HashMap<String, String> params, final Consumer<BaseBean> done) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                done.accept(response);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                BaseBean bean = new BaseBean();
                bean.setStatus(404);
                bean.setMsg("无法连接服务器");
                done.accept(bean);
            }
        });
    }

    private void post(HashMap<String, String> params, final Boolean search) {
        HttpClient.sendPostForm(params.get("url"), params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    if (status == 125) {
                        // an empty page still carries the count of unsubmitted cars, which the store's list shows
                        JSONObject data = object.optJSONObject("data");
                        report(status, data == null ? 0 : data.optInt("commit_count"));
                    } else {
                        report(status, status == 200 ? object : object.getString("msg"));
                    }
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
                if (search == null) {
                    view.onCarListResult(code, data);
                } else if (search) {
                    view.onStoreCarListResult(code, data);
                } else {
                    view.onResult(code, data);
                }
            }
        });
    }
}
