/*
 * Posts form requests for the user's follow conditions, for a page of followed cars and for a
 * batch follow action. Each callback receives an already typed reply. Only status 200 reaches the
 * view as data. Other statuses and failed requests are shown as toasts through the application
 * context. Only the car-list load also tells the view that it failed.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarListReply;
import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.FollowConditionBean;

public class FollowCarPresenter extends BasePresenter<FollowCarView> {

    public void loadFollowConditions(String url, String uid, String province) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // An empty province is left out of the form; any other value is sent under the key
        // province.
        if (!"".equals(province)) {
            params.put("province", province);
        }

        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<FollowConditionBean>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // 提示错误信息
                ToastUtil.show(YouCheKuApplication.getAppContext(), e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<FollowConditionBean> data) {
                // A non-200 reply is dropped here, with no toast and no view call.
                if (data.getStatus() == 200) {
                    if (view != null) {
                        view.onFollowConditionsLoaded(data.getData());
                    }
                }
            }
        });
    }

    public void loadFollowCars(String url, String uid, String page, String province, String keywords) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", page);
        // The province is sent under the key condition, and only when it is neither null nor
        // empty.
        if (province != null && !"".equals(province)) {
            params.put("condition", province);
        }
        // Empty keywords are not sent.
        if (!"".equals(keywords)) {
            params.put("keywords", keywords);
        }

        // page is sent as given. On a non-200 status or a failed request the message is shown and
        // the view is told the load failed.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<CarListReply<List<CarListBean>>>() {

            @Override
            public void onFailure(Request call, Exception e) {
                // On failure, the toast and the failure call both happen only while a view is
                // attached.
                if (view != null) {
                    ToastUtil.show(YouCheKuApplication.getAppContext(), e.getMessage());
                    view.onFollowCarsLoadFailed();
                }

            }

            @Override
            public void onSuccess(CarListReply<List<CarListBean>> data) {
                if (data.getStatus() == 200) {
                    if (view != null) {
                        view.onFollowCarsLoaded(data.getData());
                    }
                } else {
                    // Here the toast shows even with no view attached; only the failure call needs
                    // one.
                    ToastUtil.show(YouCheKuApplication.getAppContext(), data.getMsg());
                    if (view != null) {
                        view.onFollowCarsLoadFailed();
                    }
                }
            }
        });
    }

    public void followCars(String url, String uid, String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // ids goes out unchanged as a single value under car_ids, so its format is set by the
        // caller.
        params.put("car_ids", ids);

        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<CarListReply<List<CarListBean>>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // 添加失败
                ToastUtil.show(YouCheKuApplication.getAppContext(), e.getMessage());
            }

            @Override
            public void onSuccess(CarListReply<List<CarListBean>> data) {
                if (data.getStatus() == 200) {
                    // 成功
                    if (view != null) {
                        // The view is only told that the follow worked; the returned list is not
                        // passed on.
                        view.onCarsFollowed();
                    }
                } else {
                    ToastUtil.show(YouCheKuApplication.getAppContext(), data.getMsg());
                }
            }
        });
    }
}
