package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.util.Map;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;

/**
 * What the accompany upload pages' presenters (UploadAcPicPresenter, UploadPhotoPresenter) do the
 * same way: read the upload rule (the OSS token, PersonalAPI/uploadRule), delete a picture
 * (PersonalAPI/DeletePic) and put a local file to OSS in the store-management folder. Codes: 200
 * ok, 404 no connection or an unreadable reply, 401 a failed upload; replies come on the main
 * thread.
 */
final class AccompanyUploads {

    interface RuleTarget {
        void deliver(int status, String msg, OssBean ossBean);
    }

    interface DeleteTarget {
        void deliver(HttpResponse response);
    }

    interface UploadTarget {
        void deliver(int status, String msg, String objectName);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AccompanyUploads() {
    }

    /** The server's status, msg and OssBean; 404 and no bean when the rule can't be had. */
    static void getUploadRule(String url, Map<String, String> params, RuleTarget target) {
        HttpClient.getWithParams(url, params, new HttpClient.HttpCallback<BaseBean<OssBean>>() {
            @Override
            public void onSuccess(BaseBean<OssBean> reply) {
                if (reply == null) {
                    target.deliver(404, "无法获取数据", null);
                } else {
                    target.deliver(reply.getStatus(), reply.getMsg(), reply.getData());
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                target.deliver(404, "无法获取数据", null);
            }
        });
    }

    static void deletePic(String url, Map<String, String> params, DeleteTarget target) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse reply) {
                if (reply == null) {
                    reply = new HttpResponse();
                    reply.status = 404;
                    reply.msg = "数据解析错误";
                }
                target.deliver(reply);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                HttpResponse reply = new HttpResponse();
                reply.status = 404;
                reply.msg = "无法连接服务器";
                target.deliver(reply);
            }
        });
    }

    /**
     * Puts the file at localPath to OSS as the rule's store-management folder plus objectName,
     * with a client built from the rule's STS keys. 200 hands back objectName, 401 "".
     */
    static void upload(String localPath, String objectName, OssBean ossBean, UploadTarget target) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        OSSClient ossClient = new OSSClient(YouCheKuApplication.getAppContext(),
                ServerSetting.rewrite("https://oss-cn-shenzhen.aliyuncs.com"),
                new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getToken()),
                conf);
        String key = ossBean.getStore_management_file() + objectName;
        ResumableUploadRequest request = new ResumableUploadRequest("youcku", key, localPath);
        request.setDeleteUploadOnCancelling(Boolean.FALSE);
        ossClient.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                MAIN.post(() -> target.deliver(200, objectName + "上传成功", objectName));
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                MAIN.post(() -> target.deliver(401, objectName + "上传失败", ""));
            }
        });
    }
}
