/*
 * Posts three forms for a pre-sale car type detail screen. Each callback replaces a transport
 * failure or a null parse result with a locally built BaseBean of status 404, so an attached view
 * is never given null. loadPreSaleDetail reports through onPreSaleDetailResult, while
 * loadSaleStatus and loadCarList share onOperateResult and differ only in its boolean argument.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeDetaiBean;

public class PreSaleCarTypeDetailPresenter extends BasePresenter<PreSaleCarTypeDetailView> {


    @Override
    public void attachView(PreSaleCarTypeDetailView view) {
        super.attachView(view);
        this.view = view;
    }

    public void loadPreSaleDetail(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<PreSaleCarTypeDetaiBean>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // A transport failure is labelled as a server exception, while a null result is
                // labelled as no data, so the message tells the two cases apart.
                BaseBean<PreSaleCarTypeDetaiBean> bean = new BaseBean<>();
                bean.setMsg("服务器异常");
                bean.setStatus(404);
                if (view != null) {
                    view.onPreSaleDetailResult(bean);
                }
            }

            @Override
            public void onSuccess(BaseBean<PreSaleCarTypeDetaiBean> result) {
                if (result == null) {
                    result = new BaseBean<>();
                    result.setMsg("无法获取数据");
                    result.setStatus(404);
                }
                if (view != null) {
                    view.onPreSaleDetailResult(result);
                }

            }
        });
    }

    /**
     * Passes false as the first argument on both paths, which marks the result as coming from this
     * request.
     */
    public void loadSaleStatus(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                BaseBean baseBean = new BaseBean();
                baseBean.setStatus(404);
                baseBean.setMsg("服务器发生错误");
                if (view != null) {
                    view.onOperateResult(false, baseBean);
                }
            }

            @Override
            public void onSuccess(BaseBean result) {
                // The raw BaseBean type is used here, so the server's payload is kept without a
                // declared data type.
                if (result == null) {
                    result = new BaseBean();
                    result.setStatus(404);
                    result.setMsg("无法获取数据");
                }
                if (view != null) {
                    view.onOperateResult(false, result);
                }
            }
        });
    }


    /**
     * Handled the same way as loadSaleStatus, except that true is passed, so the view can tell a
     * car-list result from a sale-status result.
     */
    public void loadCarList(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                BaseBean baseBean = new BaseBean();
                baseBean.setStatus(404);
                baseBean.setMsg("服务器发生错误");
                if (view != null) {
                    view.onOperateResult(true, baseBean);
                }
            }

            @Override
            public void onSuccess(BaseBean result) {
                if (result == null) {
                    result = new BaseBean();
                    result.setStatus(404);
                    result.setMsg("无法获取数据");
                }
                if (view != null) {
                    view.onOperateResult(true, result);
                }
            }
        });
    }
}
