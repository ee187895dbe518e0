package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.HttpResponse;

public class BaseBeanPresenter extends BasePresenter<BaseBeanView> {

    /**
     * super.attachView runs first, and then the field is assigned here as well.
     */
    @Override
    public void attachView(BaseBeanView view) {
        super.attachView(view);
        this.view = view;
    }

    //简单数据和状态反馈
    public void loadBaseBean(String url, HashMap<String, String> params) {
        // The view always receives a non-null bean. A network failure or a null body becomes
        // status 404 with a message.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {

            @Override
            public void onFailure(Request call, Exception e) {
                BaseBean data = new BaseBean<>();
                data.setMsg("无法连接服务器");
                data.setStatus(404);

                if (view != null) {
                    view.showBean(data);
                }
            }

            @Override
            public void onSuccess(BaseBean data) {
                if (data == null) {
                    data = new BaseBean<>();
                    data.setStatus(404);
                    data.setMsg("无法获取数据");
                }
                if (view != null) {
                    view.showBean(data);
                }
            }
        });
    }

    /**
     * A network failure shows createEmptyData(). On success the body is parsed only when a view is
     * attached.
     */
    public void loadAcompanySell(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.showSellData(createEmptyData());
                }

            }

            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    HttpResponse.AcompanySellData companySellData = parseData(s, HttpResponse.AcompanySellData.class);
                    view.showSellData(companySellData);
                }
            }
        });
    }

}
