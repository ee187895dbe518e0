/*
 * Sends three complaint requests and routes each reply to the matching ComplainView callback. The
 * list is shown only when the reply is 200 and both the outer data and its inner rows are present;
 * anything else shows the empty view. The last complaint goes to the view as received, and a
 * network failure is reported as a built HttpResponse of status 404. A submission either reports
 * success with the server's msg, or ends the loading state and toasts the reason.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.ComplainOutBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * Complaints: one page of the member's complaints of a status (getComplainList), the last
 * complaint (get_last_complain), and a new complaint with its screenshots (addComplain).
 */
public class ComplainPresenter extends BasePresenter<ComplainView> {

    /** Status 200 with rows: the page; any other reply or a failure: the empty view. */
    public void getComplainList(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<ComplainOutBean>>() {
            @Override
            public void onSuccess(BaseBean<ComplainOutBean> bean) {
                if (view == null) {
                    return;
                }
                // The three checks guard the nested access: a 200 reply whose data or inner rows
                // are null still counts as empty and never reaches onComplainListLoaded.
                if (bean.getStatus() == 200 && bean.getData() != null && bean.getData().getData() != null) {
                    view.onComplainListLoaded(bean.getData());
                } else {
                    view.showEmptyView();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.showEmptyView();
                }
            }
        });
    }

    public void getLastComplain(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse.LastComplainData>() {
            @Override
            public void onSuccess(HttpResponse.LastComplainData data) {
                if (view != null) {
                    // The reply is passed through whatever its status; the form reads it.
                    view.onLastComplainResult(data);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    // onLastComplainResult takes an HttpResponse, which LastComplainData is passed
                    // as, so a plain HttpResponse with status 404 can carry the failure through
                    // the same call.
                    HttpResponse failed = new HttpResponse();
                    failed.status = 404;
                    failed.msg = "无法连接服务器";
                    view.onLastComplainResult(failed);
                }
            }
        });
    }

    /**
     * The pictures go as files (image0, image1 ...), with uid and the description as fields. A
     * refused complaint shows the server's msg.
     */
    public void addComplain(String url, String uid, Map<String, String> images, String description) {
        Map<String, String> fields = new HashMap<>();
        fields.put("uid", uid);
        fields.put("description", description);
        HttpClient.sendMultipart(url, images, fields, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (view == null) {
                    return;
                }
                if (bean.getStatus() == 200) {
                    view.onComplainSubmitted(bean.getMsg());
                } else {
                    // Both the refused path and the failed path end loading here, because
                    // onComplainSubmitted is reached only on 200.
                    view.hideLoading();
                    ToastUtil.show(YouCheKuApplication.getAppContext(), bean.getMsg());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.hideLoading();
                    ToastUtil.show(YouCheKuApplication.getAppContext(), "服务器异常，请稍后重试");
                }
            }
        });
    }
}
