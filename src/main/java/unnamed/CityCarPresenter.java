/*
 * Both public methods share load, which posts the form and funnels success and failure into
 * report. The search flag only decides which view callback receives the same four values. Only the
 * view's presence is checked before reporting.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarList;

/**
 * Same-city cars (ActivityControlAPI/get_city_car_list): a page of the city's cars, for the list
 * (fetchCarList) and for the keyword search (loadCityCarList). A failed request is reported as
 * status 404 with the error's message.
 */
public class CityCarPresenter extends BasePresenter<CityCarView> {

    public void fetchCarList(String url, Map<String, String> params) {
        load(url, params, false);
    }

    public void loadCityCarList(String url, Map<String, String> params) {
        load(url, params, true);
    }

    private void load(String url, Map<String, String> params, boolean search) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<CarList>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // A failure carries no cars and no total, only the exception's message.
                report(search, 404, null, null, e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<CarList> bean) {
                // A reply without data yields null cars and a null total instead of throwing, so
                // the view must handle nulls even on status 200.
                CarList data = bean.getData();
                report(search, bean.getStatus(), data == null ? null : data.getCar_list(),
                        data == null ? null : data.getTotal_count(), bean.getMsg());
            }
        });
    }

    private void report(boolean search, int status, List<CarList.CarListBean> cars, String total, String msg) {
        // A reply that arrives with no view attached is dropped.
        if (view == null) {
            return;
        }
        if (search) {
            view.onCarListResult(status, cars, total, msg);
        } else {
            view.onCarListLoaded(status, cars, total, msg);
        }
    }
}
