/*
 * Presenter for a YkInfoView with two requests: a GET that loads a BaseBean of YkInfoBean, and a
 * multipart POST that submits form values together with local image files. Results go to
 * onYkInfoResult and onSubmitResult, and submission failures also show a toast.
 */
package unnamed;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.YkInfoBean;

public class YkInfoPresenter extends BasePresenter<YkInfoView> {
    /**
     * Only a status of 200 reaches the view; other statuses and network failures produce no
     * callback.
     */
    public void loadYkInfo(String url){
        HttpClient.get(url,new HttpClient.HttpCallback<BaseBean<YkInfoBean>>(){

            @Override
            public void onSuccess(BaseBean<YkInfoBean> response) {
                if(response.getStatus() == 200 && view != null){
                    view.onYkInfoResult(response.getStatus(),response.getData());
                }
            }

            @Override
            public void onFailure(Request call, Exception e) {

            }
        });
    }

    //提交含有图片请求
    public void submitWithImages(final String url, final String uid,Map<String,String> params,String address) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String path = entry.getValue();
            if ("1".equals(path)) {
                builder.addFormDataPart(key, path);
                continue;
            }
            if (StringUtil.isNotEmpty(path) && !path.contains("http://") && !path.contains("https://")) {
                File file = new File(path);
                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                builder.addFormDataPart(key, key + ".jpg", body);
            }
        }
        // uid and address are appended after the loop, so they are sent even when params is empty.
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("address", address);
        Request.Builder builder1 = new Request.Builder();
        builder1.url(url);
        builder1.post(builder.build());
        Request call = builder1.build();
        // The request is built above and handed, together with the callback, to the instance
        // returned by HttpClient.getInstance.
        HttpClient.getInstance().enqueue(new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onSubmitResult(400, "接口报错");
                }
                // The toast text depends on whether NetworkUtil reports a connection, which
                // separates offline failures from server errors.
                if(!NetworkUtil.isConnected()){
                    ToastUtil.show(YouCheKuApplication.getAppContext(),"似乎与互联网断开了连接");
                }else {
                    ToastUtil.show(YouCheKuApplication.getAppContext(), "服务器异常，请稍后重试");
                }
            }

            @Override
            public void onSuccess(BaseBean response) {
                if (view != null) {
                    // Both branches pass status and msg to the view; only non-200 results also
                    // show msg as a toast.
                    if(response.getStatus() == 200){
                        view.onSubmitResult(response.getStatus(),response.getMsg());
                    }else {
                        view.onSubmitResult(response.getStatus(), response.getMsg());
                        ToastUtil.show(YouCheKuApplication.getAppContext(),response.getMsg());
                    }
                }
            }
        }, call);
    }
}
