/*
 * Makes the car-list screen's network calls and forwards the results to CarListView.
 * requestRecommend and fetchCarList end in a view call whenever a view is present, using negative
 * or 404 codes for errors. requestCarList reports only a 200 reply and drops everything else. Each
 * callback reads the inherited view field at the moment the reply arrives.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.CarListReply;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.HttpResponse;

public class CarListPresenter extends BasePresenter<CarListView>{

    /**
     * 请求推荐的商品
     */
    public void requestRecommend(String URL, HashMap<String,String> params){
        HttpClient.getWithParams(URL, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HttpResponse.NewCarRecommend recommend;
                // Any exception from mapping, not only a JSON error, becomes a status -2 reply, so
                // the view never receives a null recommend.
                try {
                    recommend= JsonUtils.fromJson(result, HttpResponse.NewCarRecommend.class);
                }catch (Exception e){
                    recommend=new HttpResponse.NewCarRecommend();
                    recommend.status=-2;
                    recommend.msg="数据解析异常";
                }
                if(view!=null){
                    view.showNewCarRecommend(recommend);
                }
            }

            @Override
            public void onFailure(Request call, Exception exception) {
                HttpResponse.NewCarRecommend recommend=new HttpResponse.NewCarRecommend();
                // A transport failure uses -1, so the view can tell it apart from the -2 mapping
                // failure.
                recommend.status=-1;
                recommend.msg="数据解析异常";
                if(view!=null){
                    view.showNewCarRecommend(recommend);
                }
            }
        });
    }

    /**
     * 请求车辆列表数据
     * @param cityName 城市名称
     * @param cityId  城市ID
     * @param provinceId  省份ID
     */
    public void requestCarList(String URL,String uid,String cityName,String cityId,String provinceId){

        Map<String,String> map=new HashMap<>();
        map.put("uid",uid);
        // city_name and province_id are sent only when non-empty, while uid and city_id are always
        // put, even when null.
        if(cityName!=null && !"".equals(cityName)){
            map.put("city_name",cityName);
        }
        map.put("city_id",cityId);
        if(provinceId!=null&& !"".equals(provinceId)){
            map.put("province_id",provinceId);
        }
        HttpClient.getWithParams(URL, map, new HttpClient.HttpCallback<CarListReply<List<CarListBean>>>() {
            @Override
            public void onSuccess(CarListReply<List<CarListBean>> bean) {
                // Only a non-null reply with status 200 reaches the view; other statuses and
                // failures are silently dropped.
                if(bean!=null && bean.getStatus()==200){
                    if(view!=null){
                        view.showCarList(bean.getData());
                    }
                }
            }

            @Override
            public void onFailure(Request call, Exception exception) {

            }
        });

    }

    /**
     * A page of the car list: the filter and page go as form fields; 200 gives the reply (JSON
     * with car_list and total_count) to onRequestResult, any other status its message, a
     * failure 404.
     */
    public void fetchCarList(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // With no view attached, the reply is not even parsed.
                if (view == null) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(result);
                    // optInt and optString never throw. A reply without status gives 0 and takes
                    // the else branch, and a missing msg gives an empty string, so {} yields
                    // onRequestResult(0, "").
                    int status = reply.optInt("status");
                    if (status == 200) {
                        // The unparsed reply string is passed on, so the view has to parse it
                        // again.
                        view.onRequestResult(200, result);
                    } else {
                        view.onRequestResult(status, reply.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Only text that is not a JSON object reaches this branch, because the opt
                    // calls cannot throw.
                    view.onRequestResult(404, "数据解析错误");
                }
            }

            @Override
            public void onFailure(Request call, Exception exception) {
                if (view != null) {
                    view.onRequestResult(404, "无法连接服务器");
                }
            }
        });
    }
}
