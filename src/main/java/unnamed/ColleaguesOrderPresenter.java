/*
 * Fetches colleagues' orders with a GET and always hands the view a BaseBean. A connection failure
 * becomes a bean with status 404 and a message. A null parsed bean is replaced the same way, so
 * showColleaguesOrders never receives null.
 */
package unnamed;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.ColleaguesOrderBean;

public class ColleaguesOrderPresenter extends BasePresenter<ColleaguesOrderView> {

    public void loadColleaguesOrders(String path) {
        HttpClient.get(path, new HttpClient.HttpCallback<BaseBean<ColleaguesOrderBean>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // The fallback bean is built before the view check, so it is created even when no
                // view is attached.
                BaseBean<ColleaguesOrderBean> colleaguesOrderBeanCollection = new BaseBean<>();
                colleaguesOrderBeanCollection.setMsg("无法连接服务器");
                colleaguesOrderBeanCollection.setStatus(404);
                if (view != null) {
                    view.showColleaguesOrders(colleaguesOrderBeanCollection);
                }
            }

            @Override
            public void onSuccess(BaseBean<ColleaguesOrderBean> bean) {
                // A reply that parsed to null gets the same 404 shape as a connection failure,
                // with a different message.
                if (bean == null) {
                    bean = new BaseBean<>();
                    bean.setStatus(404);
                    bean.setMsg("无法获取数据");
                }
                if (view != null) {
                    view.showColleaguesOrders(bean);
                }
            }
        });
    }

    /**
     * Calls the base attach and then also assigns view here.
     */
    @Override
    public void attachView(ColleaguesOrderView view) {
        super.attachView(view);
        this.view = view;
    }
}
