package unnamed;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleOrderBean;

/**
 * Loads one page of the member's pre-sale orders. The view always gets a bean: a missing reply
 * or a failed request comes as status 404 with a message.
 */
public class PreSaleOrderPresenter extends BasePresenter<PreSaleOrderView> {

    public void loadOrderList(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<List<PreSaleOrderBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<PreSaleOrderBean>> data) {
                if (data == null) {
                    data = new BaseBean<>();
                    data.setStatus(404);
                    data.setMsg("无法获取数据");
                }
                if (view != null) {
                    view.onOrderListLoaded(data);
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {
                BaseBean<List<PreSaleOrderBean>> data = new BaseBean<>();
                data.setStatus(404);
                data.setMsg("服务器异常");
                if (view != null) {
                    view.onOrderListLoaded(data);
                }
            }
        });
    }
}
