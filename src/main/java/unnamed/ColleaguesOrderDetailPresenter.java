/*
 * Fetches one colleague order's detail with a GET and hands the parsed reply to the view. A
 * network failure is turned into a reply the presenter builds itself, status 404 with a connection
 * message, so the view reads success and failure through the same onDetailResult call.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.ColleaguesOrderDetailBean;

/**
 * One colleague order (store_order_details): the car, the buyer or seller and the times.
 */
public class ColleaguesOrderDetailPresenter extends BasePresenter<ColleaguesOrderDetailView> {

    public void loadBaseBean(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<BaseBean<ColleaguesOrderDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<ColleaguesOrderDetailBean> bean) {
                if (view != null) {
                    view.onDetailResult(bean);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    // The view accepts only a BaseBean, so the failure is built as one with just
                    // status and msg set.
                    BaseBean<ColleaguesOrderDetailBean> failed = new BaseBean<>();
                    failed.setStatus(404);
                    failed.setMsg("无法连接服务器");
                    view.onDetailResult(failed);
                }
            }
        });
    }
}
