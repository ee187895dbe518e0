package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

import okhttp3.Request;

/**
 * The store's statistics (store_data_statistic): counts of cars in stock, on sale, long in stock,
 * sold, views and follows, and the cars per type for the bar chart.
 */
public class StoreDataStatisticsPresenter extends BasePresenter<StoreDataStatisticsView> {

    /** @param params the form, with the request address under "url" */
    public void getStoreDataStatistic(HashMap<String, String> params) {
        HttpClient.sendPostForm(params.get("url"), params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    int status = object.getInt("status");
                    if (view != null) {
                        view.onStatisticsResult(status, status == 200 ? object : object.getString("msg"));
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.onStatisticsResult(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onStatisticsResult(404, "无法连接服务器");
                }
            }
        });
    }
}
