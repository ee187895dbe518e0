/*
 * Runs three lookups for region and car-type pickers and sends each result to the attached view.
 * loadCityList and loadCarTypeColors post a form and always hand the view a bean: on failure, or
 * when the parsed bean is null, they build one with status 404 and a message. fetchCities sends a
 * GET, reads the raw JSON itself, and routes the reply to onCityDataLoaded or onError. Each
 * callback checks view for null first, so replies that arrive with no view attached are dropped.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.CarTypeColorBean;
import www.youcku.com.youcheku.bean.City;

public class CityPresenter extends BasePresenter<CityView> {

    @Override
    public void attachView(CityView view) {
        super.attachView(view);
        this.view = view;
    }

    //从网络请求数据,参数2：请求参数,使用hashMap存储
    public void loadCityList(String path, HashMap<String, String> map) {
        HttpClient.sendPostForm(path, map, new HttpClient.HttpCallback<City>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // A failure is wrapped in the same bean type as a success, so the view handles
                    // both through the single showCityList path and tells them apart by status.
                    City city = new City();
                    city.setMsg("服务器错误");
                    city.setStatus(404);
                    view.showCityList(city);
                }
            }

            @Override
            public void onSuccess(City cityBean) {
                // A null bean is replaced with a 404 bean, so showCityList never receives null.
                if (cityBean == null) {
                    cityBean = new City();
                    cityBean.setMsg("无法获取数据");
                    cityBean.setStatus(404);
                }
                if (view != null) {
                    view.showCityList(cityBean);
                }
            }
        });
    }

    public void loadCarTypeColors(String path, HashMap<String, String> map) {
        HttpClient.sendPostForm(path, map, new HttpClient.HttpCallback<CarTypeColorBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Mirrors loadCityList: the failure becomes a 404 bean rather than a separate
                    // error call.
                    CarTypeColorBean carTypeColorBean = new CarTypeColorBean();
                    carTypeColorBean.setMsg("服务器错误");
                    carTypeColorBean.setStatus(404);
                    view.showCarTypeColors(carTypeColorBean);
                }
            }

            @Override
            public void onSuccess(CarTypeColorBean carTypeColorBean) {
                // Same null replacement as in loadCityList, so showCarTypeColors never receives
                // null.
                if (carTypeColorBean == null) {
                    carTypeColorBean = new CarTypeColorBean();
                    carTypeColorBean.setMsg("无法获取数据");
                    carTypeColorBean.setStatus(404);
                }
                if (view != null) {
                    view.showCarTypeColors(carTypeColorBean);
                }
            }
        });
    }

    /**
     * The cities that have cars, for the region picker: 200 gives the reply (JSON with all_city)
     * to onCityDataLoaded, any other status or a failure gives the message to onError.
     */
    public void fetchCities(String url, String uid) {
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onError("无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String json) {
                // Returns before parsing when no view is attached, since every branch below writes
                // to the view.
                if (view == null) {
                    return;
                }
                try {
                    JSONObject reply = new JSONObject(json);
                    // optInt gives 0 when status is missing or not a number, so such a reply goes
                    // to onError rather than throwing; optString likewise gives an empty message
                    // when msg is absent.
                    if (reply.optInt("status") == 200) {
                        // The original string is passed on, not the parsed JSONObject, so the view
                        // parses it again to read all_city.
                        view.onCityDataLoaded(json);
                    } else {
                        view.onError(reply.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Only a body that is not a JSON object lands here.
                    view.onError("数据解析错误");
                }
            }
        });
    }
}
