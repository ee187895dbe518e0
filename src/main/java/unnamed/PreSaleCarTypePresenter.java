/*
 * Posts form parameters and delivers a BaseBean to the attached PreSaleCarTypeView. The view
 * therefore sees failures as beans with a status and message rather than as exceptions or null. A
 * transport failure becomes a bean with status 404 and a server-error message. A null parsed body
 * becomes status 404 with a no-data message. Any other bean passes through unchanged. Nothing is
 * delivered while view is null.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeBean;

public class PreSaleCarTypePresenter extends  BasePresenter<PreSaleCarTypeView>{

    public void loadCarTypes(String address,HashMap<String,String> params){
        HttpClient.sendPostForm(address, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                BaseBean baseBean = new BaseBean();
                baseBean.setStatus(404);
                baseBean.setMsg("服务器发生错误");
                if(view!=null)
                    view.onCarTypesResult(baseBean);
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                // A null body is replaced so the view never has to null-check the bean itself.
                if(baseBean == null){
                    baseBean = new BaseBean();
                    baseBean.setStatus(404);
                    baseBean.setMsg("无法获取数据");
                }
                if(view!=null)
                    view.onCarTypesResult(baseBean);
            }
        });
    }

    public void loadCarTypeList(String address, HashMap<String,String> params){
        // Same flow as loadCarTypes, but typed to carry a list of PreSaleCarTypeBean. On both
        // failure paths the replacement bean's data is left unset.
        HttpClient.sendPostForm(address, params, new HttpClient.HttpCallback<BaseBean<List<PreSaleCarTypeBean>>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                BaseBean<List<PreSaleCarTypeBean>> baseBean = new BaseBean<>();
                baseBean.setStatus(404);
                baseBean.setMsg("服务器发生错误");
                if(view!=null)
                    view.onCarTypeListResult(baseBean);
            }

            @Override
            public void onSuccess(BaseBean<List<PreSaleCarTypeBean>> baseBean) {
                if(baseBean == null){
                    baseBean = new BaseBean<>();
                    baseBean.setStatus(404);
                    baseBean.setMsg("无法获取数据");
                }
                if(view!=null)
                    view.onCarTypeListResult(baseBean);
            }
        });
    }


}
