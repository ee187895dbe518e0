/*
 * Issues the packing screen's four requests and reports each result to the attached PackingView.
 * submitForm, loadPackingDetail and loadAutoData use callbacks typed with bean classes, and a null
 * bean is treated as a failure. loadTel parses JSON by hand and extracts a tel field. Connection
 * failures are reported as 404 throughout.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.AutoDataBean;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PackingDetailBean;

public class PackingPresenter extends BasePresenter<PackingView> {
    @Override
    public void attachView(PackingView view) {
        super.attachView(view);
        this.view = view;
    }

    //提交表单
    public void submitForm(String url, HashMap<String, String> params){
        // A null bean from the client is reported as 404 with the same operation-failed message as
        // a connection failure.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {


            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onSubmitResult(404,"操作失败");
                }
            }

            @Override
            public void onSuccess(BaseBean response) {
                if (response == null){
                    if (view != null) {
                        view.onSubmitResult(404,"操作失败");
                    }
                }else {
                    if (view != null) {
                        // Status and msg come straight from the bean, so the server's own code is
                        // passed on.
                        view.onSubmitResult(response.getStatus(), response.getMsg());
                    }
                }
            }


        });
    }

    public void loadPackingDetail(String url){
        HttpClient.get(url, new HttpClient.HttpCallback<BaseBean<PackingDetailBean>>() {


            @Override
            public void onFailure(Request call, Exception e) {

                // Builds an error bean with status 404 so the view receives a BaseBean through one
                // method even when there is no reply.
                BaseBean<PackingDetailBean> dataBale = new BaseBean<>();
                dataBale.setStatus(404);
                dataBale.setMsg("无法连接服务器");

                if (view != null) {
                    view.onPackingDetail(dataBale);
                }
            }


            @Override
            public void onSuccess(BaseBean<PackingDetailBean> response) {
                if (response == null) {
                    // A null response is replaced by a 404 bean, so onPackingDetail never receives
                    // null.
                    response = new BaseBean<>();
                    response.setStatus(404);
                    response.setMsg("数据有误");
                }
                if (view != null) {
                    view.onPackingDetail(response);
                }
            }
        });
    }


    /**
     * 获取电话号码
     */
    public void loadTel(String url){
        HttpClient.get(url, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onTelResult(404,"无法连接服务器");
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // A non-200 reply passes the server's status and msg; a 200 reply requires a
                    // tel field, and without it the code throws into the catch below.
                    if (status != 200){
                        String msg = jsonObject.getString("msg");
                        if (view != null) {
                            view.onTelResult(status,msg);
                        }
                    }else {
                        String data = jsonObject.getString("tel");
                        if (view != null) {
                            view.onTelResult(200,data);
                        }
                    }
                } catch (JSONException e) {
                    if (view != null) {
                        view.onTelResult(404, "数据解析错误");
                    }
                }
            }
        });
    }

    public void loadAutoData(String url){
        HttpClient.get(url, new HttpClient.HttpCallback<AutoDataBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // Failure and a null bean both give 404 with a null payload; any non-null bean
                    // is reported as 200, whatever its content.
                    view.onAutoData(404, null);
                }
            }

            @Override
            public void onSuccess(AutoDataBean response) {
                if (response != null){
                    if (view != null) {
                        view.onAutoData(200, response);
                    }
                }else {
                    if (view != null) {
                        view.onAutoData(404, null);
                    }
                }
            }
        });
    }
}
