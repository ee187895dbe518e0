/*
 * Fetches brand names and pre-sale car types over HTTP and hands each result to the attached view.
 * Both requests hand the view a BaseBean: the server's own bean on success, or a locally built one
 * with status 404 and an error message when the request fails or the body is null. Every delivery
 * is skipped when no view is attached.
 */
package unnamed;

import java.util.Map;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeBean;

public class PreSaleCarTypeSearchPresenter extends BasePresenter<PreSaleCarTypeSearchView> {
    @Override public void attachView(PreSaleCarTypeSearchView iView) {
        super.attachView(iView);
        // Keeps the view in the shared field that the callbacks below read when a response
        // arrives.
        view = iView;
    }

    /**
     * Issues a GET to the given URL and expects the body as a BaseBean holding a list of brand
     * strings.
     */
    public void loadBrands(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<BaseBean<List<String>>>() {
            // A transport failure is reported to the view as a synthetic bean with status 404, so
            // the view handles one result type for errors and data.
            @Override public void onFailure(Request tc, Exception e) {
                BaseBean<List<String>> baseBean = new BaseBean<>();
                baseBean.setStatus(404);
                baseBean.setMsg("服务器发生错误");
                if (view != null) {
                    view.showBrands(baseBean);
                }
            }

            @Override public void onSuccess(BaseBean<List<String>> data) {
                // A null parsed body is treated like a failure, with a separate "no data" message.
                if (data == null) {
                    BaseBean<List<String>> baseBean = new BaseBean<>();
                    baseBean.setStatus(404);
                    baseBean.setMsg("无法获取数据");

                    if (view != null) {
                        view.showBrands(baseBean);
                    }
                } else {
                    if (view != null) {
                        view.showBrands(data);
                    }
                }
            }
        });
    }

    /**
     * Posts the map as form fields and delivers a list of pre-sale car type beans, or a synthetic
     * 404 bean, to the view.
     */
    public void loadPreSaleCarTypes(String url, Map<String, String> map) {
        HttpClient.sendPostForm(url, map,
                new HttpClient.HttpCallback<BaseBean<List<PreSaleCarTypeBean>>>() {
                    @Override public void onFailure(Request tc, Exception e) {
                        BaseBean<List<PreSaleCarTypeBean>> baseBean = new BaseBean<>();
                        baseBean.setStatus(404);
                        baseBean.setMsg("服务器异常，请稍后再试");
                        if (view != null) {
                            view.showPreSaleCarTypes(baseBean);
                        }
                    }

                    @Override public void onSuccess(BaseBean<List<PreSaleCarTypeBean>> data) {
                        if (data == null) {
                            BaseBean<List<PreSaleCarTypeBean>> baseBean = new BaseBean<>();
                            baseBean.setStatus(404);
                            baseBean.setMsg("无法获取数据");

                            if (view != null) {
                                view.showPreSaleCarTypes(baseBean);
                            }
                        } else {
                            if (view != null) {
                                view.showPreSaleCarTypes(data);
                            }
                        }
                    }
                });
    }
}
