/*
 * Requests car lists by configuration id and marks messages as read, reporting to a car list view.
 * The list request sends uid, config_id, page and size as parameters. A 200 reply goes to
 * onCarListLoaded, another status only shows a toast with the server message, and a failed request
 * reports status 404. The mark-read request reports every outcome, success included, through
 * onCarListError.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarListBeanByConfig;

public class RecommendPresenter extends BasePresenter<CarListView> {

    public void loadCarListByConfig(String uid, String config_id, String page, String size) {
        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);
        param.put("config_id", config_id);
        param.put("page", page);
        param.put("size", size);
        HttpClient.getWithParams("https://www.app.example/Foreign1/HighQualityAPI/getCarListByConfigId", param, new HttpClient.HttpCallback<BaseBean<CarListBeanByConfig>>() {
            @Override
            public void onSuccess(BaseBean<CarListBeanByConfig> carList) {
                // A null reply matches neither branch, so neither the view nor a toast reports
                // anything.
                if (carList != null && carList.getStatus() == 200) {
                    if (view != null) {
                        view.onCarListLoaded(carList.getStatus(), carList.getData());
                    }
                } else if (carList != null) {
                    // The toast uses the application context, so it appears even when no view is
                    // attached.
                    ToastUtil.show(YouCheKuApplication.getAppContext(), carList.getMsg());
                }
            }

            // Network failures are reported to the view as status 404.
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onCarListError(404, "服务器出错");
                }
            }
        });
    }


    public void markMessageRead(String uid, String message_id) {
        // uid and message_id are concatenated into the query string exactly as given.
        HttpClient.get("https://www.app.example/Foreign1/MemberAPI/message_read?uid=" + uid + "&message_id=" + message_id, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int status = object.getInt("status");
                    // msg is read only for non-200 replies. A missing key there lands in the
                    // parse-error branch.
                    if (status != 200) {
                        String msg = object.getString("msg");
                        if (view != null) {
                            view.onCarListError(status, msg);
                        }
                    } else {
                        if (view != null) {
                            view.onCarListError(200, "设置成功");
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onCarListError(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onCarListError(404, "服务器出错");
                }
            }
        });
    }

}
