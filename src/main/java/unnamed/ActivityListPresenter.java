/*
 * Each method builds a form body from its arguments, posts it, and hands the parsed reply to one
 * of two view callbacks along with the server's status. When the reply parses to null, the success
 * callback calls its own onFailure(null, null), so an empty reply ends the same way as a failed
 * connection. Every branch checks view first, so results that arrive after the view is gone are
 * dropped.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.ActivityBean;
import www.youcku.com.youcheku.bean.ActivityLikeCarBean;
import www.youcku.com.youcheku.bean.BaseBean;

/**
 * The campaign list's calls: one page of campaigns for the selected area, and the cars recommended
 * for the member's city. A failed request is reported with status 404 and no reply.
 */
public class ActivityListPresenter extends BasePresenter<ActivityListView> {

    /**
     * uid, page and size are sent as decimal strings, so page 2 with size 20 posts "2" and "20".
     */
    public void getActivityList(String url, int uid, int page, int size, String keyword, String areaId) {
        HashMap<String, String> formBodys = new HashMap<>();
        formBodys.put("uid", String.valueOf(uid));
        formBodys.put("page", String.valueOf(page));
        formBodys.put("size", String.valueOf(size));
        // A null keyword or area leaves its field out of the form, rather than sending it empty.
        if (keyword != null) {
            formBodys.put("keyword", keyword);
        }
        if (areaId != null) {
            formBodys.put("area_id", areaId);
        }
        HttpClient.sendPostForm(url, formBodys, new HttpClient.HttpCallback<BaseBean<List<ActivityBean>>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // the screen tells a failure by the reply's msg
                    BaseBean<List<ActivityBean>> failed = new BaseBean<>();
                    failed.setStatus(404);
                    failed.setMsg("无法连接服务器");
                    view.onActivityListLoaded(404, failed);
                }
            }

            @Override
            public void onSuccess(BaseBean<List<ActivityBean>> bean) {
                // onFailure does not read its arguments, so passing null for both is enough to
                // give the view the same 404 reply a connection failure gives.
                if (bean == null) {
                    onFailure(null, null);
                    return;
                }
                if (view != null) {
                    view.onActivityListLoaded(bean.getStatus(), bean);
                }
            }
        });
    }

    public void getLikeCars(String uid, String cityName) {
        HashMap<String, String> formBodys = new HashMap<>();
        formBodys.put("uid", uid);
        // A null city is sent as an empty string, whereas getActivityList leaves a null field out.
        formBodys.put("city_name", cityName == null ? "" : cityName);
        HttpClient.sendPostForm("https://www.dealer.example/Foreign1/HighQualityAPI/hot_cars_data", formBodys,
                new HttpClient.HttpCallback<BaseBean<List<ActivityLikeCarBean>>>() {
                    @Override
                    public void onFailure(Request call, Exception e) {
                        if (view != null) {
                            // Here the failure carries a null bean, not a filled one, so the view
                            // must handle null in onLikeCarsLoaded.
                            view.onLikeCarsLoaded(404, null);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<List<ActivityLikeCarBean>> bean) {
                        if (bean == null) {
                            onFailure(null, null);
                            return;
                        }
                        if (view != null) {
                            // The server's status is passed through as it is, so non-200 replies
                            // reach the view too.
                            view.onLikeCarsLoaded(bean.getStatus(), bean);
                        }
                    }
                });
    }
}
