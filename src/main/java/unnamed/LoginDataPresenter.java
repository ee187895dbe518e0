/*
 * Posts a form and always hands the attached view a BaseBean through onOrderSubmitted. That bean
 * is the parsed reply, or a substitute with status 404 and a fixed message when the reply is null
 * or the request fails.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;

public class LoginDataPresenter extends BasePresenter<EditPreSaleOrderView> {

    public void requestData(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<String>>() {

            @Override
            public void onSuccess(BaseBean<String> baseBean) {
                // A null body gets its own message, distinct from the text used for a network
                // failure.
                if (baseBean == null) {
                    baseBean = new BaseBean<String>();
                    baseBean.setMsg("无法获取数据");
                    baseBean.setStatus(404);
                }
                if (view != null) {
                    view.onOrderSubmitted(baseBean);
                }
            }

            @Override
            public void onFailure(Request httpCall, Exception e) {
                BaseBean<String> baseBean = new BaseBean<String>();
                baseBean.setMsg("服务器异常");
                baseBean.setStatus(404);
                if (view != null) {
                    view.onOrderSubmitted(baseBean);
                }
            }
        });
    }
}
