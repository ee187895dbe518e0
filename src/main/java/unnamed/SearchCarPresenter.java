/*
 * Searches three car lists by keyword and page and reports either the cars or a failure message to
 * the view. Each load builds its form with params, posts it, and passes the typed reply to report.
 * report shows the list only when status is 200 and the list is present; everything else,
 * including a failed request, goes to failed with a message. The same-city load adds city and
 * reads the list from inside data, while the followed and browsed loads share loadList, which
 * takes the list straight from data.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarListReply;
import www.youcku.com.youcheku.bean.BrowseCarsBean;
import www.youcku.com.youcheku.bean.CarListBean;

/**
 * Keyword search within the same-city cars (get_city_car_list, whose data holds car_list), the
 * followed cars (getFollowCarList) and the browsed cars (getViewCarList), whose replies carry
 * car_list beside status. Another status, or a failed request, is reported with its message.
 */
public class SearchCarPresenter extends BasePresenter<SearchCarView> {

    public void loadCityCarList(String url, String uid, String page, String sort, String city, String keywords) {
        HashMap<String, String> params = params(uid, page, sort, keywords);
        params.put("city", city);
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<BrowseCarsBean>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                failed(e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<BrowseCarsBean> bean) {
                BrowseCarsBean data = bean.getData();
                // A 200 reply with no data is handled like an error and reports the reply's msg.
                report(bean.getStatus(), data == null ? null : data.getCar_list(), bean.getMsg());
            }
        });
    }

    public void loadFollowCarList(String url, String uid, String page, String sort, String keywords) {
        loadList(url, params(uid, page, sort, keywords));
    }

    public void loadViewCarList(String url, String uid, String page, String sort, String keywords) {
        // Same as loadFollowCarList; only the url decides which list is searched.
        loadList(url, params(uid, page, sort, keywords));
    }

    private void loadList(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<CarListReply<List<CarListBean>>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                failed(e.getMessage());
            }

            @Override
            public void onSuccess(CarListReply<List<CarListBean>> bean) {
                report(bean.getStatus(), bean.getData(), bean.getMsg());
            }
        });
    }

    private static HashMap<String, String> params(String uid, String page, String sort, String keywords) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", page);
        // A null or empty sort or keywords is left out of the form instead of being sent blank,
        // while uid and page are put even when null.
        if (sort != null && !sort.isEmpty()) {
            params.put("sort", sort);
        }
        if (keywords != null && !keywords.isEmpty()) {
            params.put("keywords", keywords);
        }
        return params;
    }

    private void report(int status, List<CarListBean> cars, String msg) {
        if (status == 200 && cars != null) {
            if (view != null) {
                view.showCarList(cars);
            }
        } else {
            failed(msg);
        }
    }

    private void failed(String message) {
        if (view != null) {
            view.showLoadFailed(message);
        }
    }
}
