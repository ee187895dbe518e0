/*
 * Posts the complaint list request for the progress screen. It reports the outer data whenever the
 * reply is 200 with data; any other reply and a network failure both end in onNoData.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.ComplainOutBean;

/**
 * The complaint progress screen's request of getComplainList: its red-dot flags mark the tabs with
 * news.
 */
public class ComplainProgressPresenter extends BasePresenter<ComplainProgressView> {

    public void getComplainList(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<ComplainOutBean>>() {
            @Override
            public void onSuccess(BaseBean<ComplainOutBean> bean) {
                if (view == null) {
                    return;
                }
                // Unlike ComplainPresenter, the inner rows are not checked here, so a 200 reply
                // with an empty page still reaches onComplainOutLoaded.
                if (bean.getStatus() == 200 && bean.getData() != null) {
                    view.onComplainOutLoaded(bean.getData());
                } else {
                    view.onNoData();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onNoData();
                }
            }
        });
    }
}
