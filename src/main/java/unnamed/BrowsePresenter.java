/*
 * getViewCarList posts the member id, page, page size and optional keywords, and passes on the
 * parsed BrowseCarsBean with its own status. deleteOverCarRecord posts the member id to clear the
 * history. Errors from the delete are shown as toasts through the application context instead of
 * going to the view, so they appear even after the screen has detached. Only a 200 delete reaches
 * the view, as showEmptyState.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.BrowseCarsBean;

/**
 * Browse history (ActivityControlAPI/getViewCarList, del_over_car_record): a page of the cars the
 * member viewed, and clearing the history. A failed request reaches the view as status 404.
 */
public class BrowsePresenter extends BasePresenter<BrowseView> {

    public void getViewCarList(String url, String uid, String page, String pageSize, String keywords) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", page);
        params.put("pagesize", pageSize);
        // A null or empty keyword leaves the key out of the form entirely, so no search filter is
        // posted.
        if (keywords != null && !keywords.isEmpty()) {
            params.put("keywords", keywords);
        }
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BrowseCarsBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // The failure bean carries the exception's message, which may be null.
                    BrowseCarsBean failed = new BrowseCarsBean();
                    failed.setStatus(404);
                    failed.setMsg(e.getMessage());
                    view.onCarListLoaded(404, failed);
                }
            }

            @Override
            public void onSuccess(BrowseCarsBean bean) {
                if (view != null) {
                    view.onCarListLoaded(bean.getStatus(), bean);
                }
            }
        });
    }

    public void deleteOverCarRecord(String url, String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<Object>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                ToastUtil.show(YouCheKuApplication.getAppContext(), e.getMessage());
            }

            @Override
            public void onSuccess(BaseBean<Object> bean) {
                if (bean.getStatus() != 200) {
                    ToastUtil.show(YouCheKuApplication.getAppContext(), bean.getMsg());
                } else if (view != null) {
                    // No reload follows; the view is only told that the history is now empty.
                    view.showEmptyState();
                }
            }
        });
    }
}
