/*
 * Fetches an activity's detail and its filtered, paged car list through form posts and passes the
 * parsed results to the attached view. Before the car request, each filter map is flattened into
 * one string by joinFilterValues, which reuses the shared joinBuffer and returns an independent
 * String on each call. The detail request reports only status 200 to the view and shows any other
 * message as a toast. The car request always reports to the attached view, choosing a status and a
 * possibly null list from what came back.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.ActivityCarBean;
import www.youcku.com.youcheku.bean.ActivityDetailBean;
import www.youcku.com.youcheku.bean.BaseBean;

public class ActivityCarPresenter extends BasePresenter<ActivityCarView> {

    /**
     * Scratch buffer reused by every joinFilterValues call; each call clears it first and returns
     * a toString copy, so successive calls in loadActivityCars do not overwrite earlier results.
     */
    public StringBuilder joinBuffer = new StringBuilder();

    public void loadActivityDetail(String url, String uid, String id) {
        HashMap<String, String> formBodys = new HashMap<>();
        formBodys.put("uid", uid);
        formBodys.put("id", id);
        HttpClient.sendPostForm(url, formBodys, new HttpClient.HttpCallback<BaseBean<ActivityDetailBean>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                ToastUtil.show(YouCheKuApplication.getAppContext(), e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<ActivityDetailBean> activityDetailBeanBaseBean) {
                // Only status 200 reaches the view; any other status or a network failure is shown
                // as a toast and the view gets no callback.
                if (activityDetailBeanBaseBean.getStatus() == 200) {
                    if (view != null) {
                        view.onActivityDetailResult(activityDetailBeanBaseBean.getStatus(), activityDetailBeanBaseBean.getData());
                    }
                } else {
                    ToastUtil.show(YouCheKuApplication.getAppContext(), activityDetailBeanBaseBean.getMsg());
                }

            }
        });
    }

    public void loadActivityCars(String url, String uid, String id, String page, String size, String order, String configId, String price,
            HashMap<String, String> carAge, HashMap<String, String> environmentalStand, HashMap<String, String> kilometre, HashMap<String, String> usage, HashMap<String, String> isMortgage, HashMap<String, String> carColor) {

        HashMap<String, String> formBodys = new HashMap<>();

        formBodys.put("uid", uid);
        formBodys.put("id", id);
        formBodys.put("page", page);
        formBodys.put("size", size);
        formBodys.put("order", order);
        formBodys.put("config_id", configId);

        // Price is sent only when non-empty, while every filter below is always sent, falling back
        // to "all" when unset.
        if (price != null && !"".equals(price)) {
            formBodys.put("price", price);
        }
        formBodys.put("kilometre", joinFilterValues(kilometre, "-"));
        formBodys.put("car_age", joinFilterValues(carAge, "-"));
        formBodys.put("environmental_standards", joinFilterValues(environmentalStand, ","));
        formBodys.put("usage", joinFilterValues(usage, " "));
        formBodys.put("is_warranty", joinFilterValues(isMortgage, " "));
        formBodys.put("appearance_color", joinFilterValues(carColor, ","));

        HttpClient.sendPostForm(url, formBodys, new HttpClient.HttpCallback<BaseBean<ActivityCarBean>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                ToastUtil.show(YouCheKuApplication.getAppContext(), e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<ActivityCarBean> activityCarBeanBaseBean) {

                // A null response bean is reported as status 404, and a bean without data keeps
                // its own status but passes a null list.
                if (activityCarBeanBaseBean != null) {
                    if (activityCarBeanBaseBean.getData() != null) {
                        if (view != null) {
                            view.onActivityCarsResult(
                                    activityCarBeanBaseBean.getStatus(), activityCarBeanBaseBean.getData().getData());
                        }
                    } else {
                        if (view != null) {
                            view.onActivityCarsResult(
                                    activityCarBeanBaseBean.getStatus(), null);
                        }
                    }

                } else {
                    if (view != null) {
                        view.onActivityCarsResult(404, null);
                    }
                }
            }
        });
    }

    /**
     * Values containing "#" contribute the part after the first "#", so {"a":"1#0-3","b":"2#3-5"}
     * with "-" gives "0-3-3-5" (order follows HashMap iteration, not insertion). A null or empty
     * map, or any null value, yields "all".
     */
    public final String joinFilterValues(HashMap<String, String> filterDatas, String connector) {
        if (joinBuffer == null) return "";
        joinBuffer.delete(0, joinBuffer.length());

        if (filterDatas != null && filterDatas.size() > 0) {
            for (String value : filterDatas.values()) {
                if (value == null) {
                    // Any single null value makes the whole filter "all", discarding whatever was
                    // already appended.
                    return "all";
                } else {
                    String[] valSplits = value.split("#");
                    if (valSplits.length > 1) {
                        joinBuffer.append(valSplits[1]).append(connector);
                    } else {
                        joinBuffer.append(value).append(connector);
                    }
                }
            }

            if (connector == null || "".equals(connector)) return joinBuffer.toString();

            // Drops the last character, which is the trailing connector left after the final value
            // when the connector is one character long.
            joinBuffer.delete(joinBuffer.length() - 1, joinBuffer.length());

            return joinBuffer.toString();
        } else {
            return "all";
        }
    }
}
