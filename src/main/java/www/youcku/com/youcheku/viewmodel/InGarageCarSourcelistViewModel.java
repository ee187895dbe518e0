package www.youcku.com.youcheku.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import okhttp3.Request;

import unnamed.HttpClient;
import unnamed.JsonUtils;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The in-stock new cars of one model or brand, a page at a time (new_car_list): each reply is
 * posted to the list's LiveData, with status -1 when the request failed or the reply could not
 * be read.
 */
public class InGarageCarSourcelistViewModel extends ViewModel {

    private final MutableLiveData<HttpResponse.InGarageCarSourceListResponseData> carList = new MutableLiveData<>();

    public MutableLiveData<HttpResponse.InGarageCarSourceListResponseData> getCarListLiveData() {
        return carList;
    }

    public void fetchCarList(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                HttpResponse.InGarageCarSourceListResponseData reply;
                try {
                    reply = JsonUtils.fromJson(data, HttpResponse.InGarageCarSourceListResponseData.class);
                } catch (RuntimeException e) {
                    reply = null;
                }
                carList.postValue(reply != null ? reply : failed("数据解析错误"));
            }

            @Override
            public void onFailure(Request request, Exception e) {
                carList.postValue(failed("无法连接服务器"));
            }
        });
    }

    private static HttpResponse.InGarageCarSourceListResponseData failed(String msg) {
        HttpResponse.InGarageCarSourceListResponseData reply = new HttpResponse.InGarageCarSourceListResponseData();
        reply.status = -1;
        reply.msg = msg;
        return reply;
    }
}
