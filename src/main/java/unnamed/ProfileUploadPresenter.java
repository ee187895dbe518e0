/*
 * Fetches STS credentials, uploads a local file to object storage with them, uploads images
 * through ImageUploader, and submits a form. Each result reaches the attached StagingView as a
 * status code plus a payload, and the callbacks skip delivery when view is null. uploadFile needs
 * a StagingOssBean such as the one requestStsToken delivers. Its storage callbacks are re-posted
 * through the main-looper handler before the view is read.
 */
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

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.StagingOssBean;

public class ProfileUploadPresenter extends BasePresenter<StagingView> {

    /**
     * Bound to the main looper when the presenter is created; uploadFile posts its completion
     * results through it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void attachView(StagingView view) {
        super.attachView(view);
        this.view = view;
    }

    public void requestStsToken(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<StagingOssBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // A failed request reports 404 and a null reply reports 403, so the view can
                    // tell them apart. Both pass a null bean.
                    view.onOssTokenResult(404, null);
                }
            }

            @Override
            public void onSuccess(StagingOssBean data) {
                if (data != null) {
                    // 请求sts令牌成功
                    if (view != null) {
                        view.onOssTokenResult(200, data);
                    }
                } else {
                    // 请求sts令牌为空
                    if (view != null) {
                        view.onOssTokenResult(403, null);
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param index
     * @param filePathName 图片路径
     * @param ossBean      请求OSS参数
     */
    public void uploadFile(int index, final String filePathName, StagingOssBean ossBean) {
        // 使用STS鉴权
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getToken());

        // Each connection and socket wait is capped at 15000 ms. Up to 8 requests run at once, and
        // a failed request is retried at most twice.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // A new client is built on every call. The object key below joins three parts with
        // File.separator: the bean's org code, the current time formatted with yyyyMMdd, and a
        // random file name.
        OSSClient oss = new OSSClient(YouCheKuApplication.getAppContext(), ServerSetting.rewrite("https://oss-cn-shenzhen.aliyuncs.com"), credentialProvider, conf);

        // Bucket名称
        String endpoint = "app-bucket";

        // 机构编码/日期/随机文件名 拼接成对象路径
        String objectKey = ossBean.getOrgCode() + File.separator + DateUtil.formatDate(Calendar.getInstance().getTimeInMillis() + "", "yyyyMMdd") + File.separator + generateRandomFileName();

        // 构造上传请求
        ResumableUploadRequest request = new ResumableUploadRequest(endpoint, objectKey, filePathName);

        // Passes false to setDeleteUploadOnCancelling. The progress callback is empty, so no
        // progress reaches the view.
        request.setDeleteUploadOnCancelling(false);
        request.setProgressCallback((request1, currentSize, totalSize) -> {

        });
        oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Thread.currentThread().getId();
                // The result is handed to the main looper before the view is read. index is echoed
                // back so the view can match the result to its file.
                handler.post(() -> {
                    if (view != null) {
                        view.onOssUploadResult(200, index, result.getLocation());
                    }
                });
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                handler.post(() -> {
                    if (view != null) {
                        // Failures report 401 with a fixed message; the client and service
                        // exceptions are not passed on.
                        view.onOssUploadResult(401, index, "上传失败");
                    }
                });
            }
        });
    }

    /**
     * 通过图片上传工具上传图片
     */
    public void uploadImage(int position, String filePathName, String json) {
        // getContext is called on view before any null check, so a view must be attached when this
        // runs. The position and json given are echoed back in both results.
        ImageUploader.getInstance().uploadFile(view.getContext(), 0, json, new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(int photo_id, String photo_url, String photo_path) {
                if (view != null) {
                    view.onImageUploadResult(200, position, json, photo_path);
                }
            }

            @Override
            public void onFailure(int photo_id) {

                if (view != null) {
                    view.onImageUploadResult(404, position, json, "图片上传失败，请稍后再试");
                }
            }

            @Override
            public void onProgress(int photo_id, long progress, long total) {

            }
        });
    }

    /**
     * Picks 32 characters with nextInt(62) from a 62-character alphabet, then appends .jpg, so
     * names are 36 characters long. Index 0 gives a and index 61 gives 9.
     */
    public static String generateRandomFileName() {
        StringBuffer shortBuffer = null;
        try {
            shortBuffer = new StringBuffer();
            Random random = new Random();
            for (int i = 0; i < 32; i++) {
                int index = random.nextInt(62);
                shortBuffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".substring(index, index + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (shortBuffer == null) {
            return "getUUIDByRules32Image.jpg";
        }

        return shortBuffer + ".jpg";
    }

    public void submitForm(String url, HashMap<String, String> params) {
        // 请求提交表单
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onFormSubmitted(404, "无法提交-服务器异常");
                }
            }

            @Override
            public void onSuccess(BaseBean data) {
                // A non-null reply passes the server's status and msg through unchanged, even when
                // status is not 200. A null reply and a failed request both report 404, each with
                // its own fixed message.
                if (data != null) {
                    if (view != null) {
                        view.onFormSubmitted(data.getStatus(), data.getMsg());
                    }
                } else {
                    if (view != null) {
                        view.onFormSubmitted(404, "无法提交-数据异常");
                    }
                }
            }
        });
    }
}
