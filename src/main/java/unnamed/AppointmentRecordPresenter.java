package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

/**
 * 新车预约记录: loads a page of the member's bookings (apply_car_list).
 */
public class AppointmentRecordPresenter extends BasePresenter<AppointmentRecordView> {

    /** 200 hands over the whole reply; another status its msg; a failure 404. */
    public void requestAppointmentRecords(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int status = json.getInt("status");
                    if (view != null) {
                        view.onResponse(status, status == 200 ? json : json.getString("msg"));
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onResponse(404, "数据解析错误");
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onResponse(404, "无法连接服务器");
                }
            }
        });
    }
}
