/*
 * Runs the network work for a car information screen and reports each outcome to the attached
 * CarUploadView. getOssToken fetches storage credentials, and uploadFile takes credentials and a
 * storage folder from an OssBean, such as one that getOssToken delivered, to send a local image
 * with a resumable OSS upload. loadCarInformation loads car data, and submitCarInfo posts the
 * form. Each callback turns a transport failure or a null result into a status-404 object, so the
 * view gets a status code rather than a missing object, and each callback checks view for null
 * before calling it.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarInformationBean;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.SubmitResultBean;

public class CarUploadPresenter extends BasePresenter<CarUploadView> {

    @Override
    public void attachView(CarUploadView view) {
        super.attachView(view);
        // Each callback reads view when its request completes, not when the request starts, so the
        // result goes to whichever view is attached at that time, or nowhere if view is null.
        this.view = view;
    }

    /**
     * Builds a new OSS client on each call from the bean's access key, secret and security token.
     * imageUrl is the local file to send, and path and initialImages form the remote object key.
     */
    public void uploadFile(String uuid, String path, String imageUrl, String initialImages, OssBean bean) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(bean.getAccessKeyId(), bean.getAccessKeySecret(), bean.getToken());
        //配置类
        ClientConfiguration conf = new ClientConfiguration();
        // Connection and socket timeouts are 15 seconds each, at most 8 requests run at once, and
        // a failed request is retried up to 2 times.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        //创建oss client实例
        OSSClient ossClient = new OSSClient(YouCheKuApplication.getAppContext(), ServerSetting.rewrite("https://oss-cn-shenzhen.aliyuncs.com"), provider, conf);

        // Nothing is uploaded when StringUtil.isNotEmpty reports imageUrl empty or when imageUrl
        // already contains "http". In that case the view gets status 402 with an empty url.
        boolean isImageUrl = !StringUtil.isNotEmpty(imageUrl) || imageUrl.contains("http");
        if (isImageUrl) {
            //网络图片不用上传
            if (view != null) {
                view.onUploadResult(402, "没有需要上传的", "");
            }
            return;
        }

        //拼接上传路径
        StringBuilder sb = new StringBuilder();
        // The object key is the bean's store folder, then path, a slash and initialImages. For
        // example, folder "cars/", path "88" and name "a.jpg" give "cars/88/a.jpg".
        sb.append(bean.getStore_management_file());
        sb.append(path);
        sb.append("/");
        sb.append(initialImages);
        AnalyticsLogger.logEventWithParam("CarInformationPresenter", "upload: 上传路径=" + sb.toString());
        //断点续传，用于大文件的上传
        ResumableUploadRequest request =
                new ResumableUploadRequest("example-bucket", sb.toString(), imageUrl);
        //设置未完成的文件是否需要删除
        request.setDeleteUploadOnCancelling(Boolean.FALSE);
        //设置进度条
        request.setProgressCallback((request1, currentSize, totalSize) -> {
        });

        // The upload runs asynchronously: uploadFile returns at once, and the outcome arrives
        // later through this callback.
        ossClient.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {

            @SuppressLint("CheckResult")
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                if (view != null) {
                    // OSS completion callbacks are not on the main thread, so the view call is
                    // moved to the main scheduler. view is checked again inside because it can
                    // change before that task runs.
                    Observable.just("1")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(s -> {
                                if (view != null) {
                                    // Success reports status 200 and passes initialImages back as
                                    // the third argument.
                                    view.onUploadResult(200, initialImages + "上传成功", initialImages);
                                }
                            });

                }
            }

            @SuppressLint("CheckResult")
            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // Failure takes the same route to the main thread but reports status 401 with an
                // empty url. The client and service exceptions are not passed on.
                if (view != null) {
                    Observable.just("1")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(s -> {
                                if (view != null) {
                                    view.onUploadResult(401, initialImages + "上传失败", "");
                                }
                            });
                }
            }
        });
    }

    /**
     * A transport failure and a null parsed body both produce a locally built OssBean with status
     * 404. A parsed body passes on its own status and its data unchanged, even when that data is
     * null.
     */
    public void getOssToken(String initialImages, HashMap<String, String> params) {
        HttpClient.getWithParams(initialImages, params, new HttpClient.HttpCallback<BaseBean<OssBean>>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                OssBean bean = new OssBean();
                bean.setMsg("无法获取数据");
                bean.setStatus(404);
                if (view != null) {
                    view.onOssTokenResult(404, bean);
                }
            }

            @Override
            public void onSuccess(BaseBean<OssBean> ossToken) {
                if (ossToken != null) {
                    if (view != null) {
                        view.onOssTokenResult(ossToken.getStatus(), ossToken.getData());
                    }
                } else {
                    OssBean bean = new OssBean();
                    bean.setMsg("无法获取数据");
                    bean.setStatus(404);
                    if (view != null) {
                        view.onOssTokenResult(404, bean);
                    }
                }
            }
        });
    }

    /**
     * When a view is attached, it gets a SubmitResultBean in every case: either the server's bean,
     * or a 404 bean whose message differs between a transport failure and a null parse result.
     */
    public void submitCarInfo(String changeMsg, HashMap<String, String> params) {
        HttpClient.sendPostForm(changeMsg, params, new HttpClient.HttpCallback<SubmitResultBean>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                SubmitResultBean resultBean = new SubmitResultBean();
                resultBean.setStatus(404);
                resultBean.setMsg("出错了");
                if (view != null) {
                    view.onSubmitResult(resultBean);
                }
            }

            @Override
            public void onSuccess(SubmitResultBean baseBean) {
                if (baseBean == null) {
                    baseBean = new SubmitResultBean();
                    baseBean.setStatus(404);
                    baseBean.setMsg("数据解析错误");
                }
                if (view != null) {
                    view.onSubmitResult(baseBean);
                }
            }
        });
    }

    /**
     * Follows the same pattern as submitCarInfo but with a GET: a connection failure and a null
     * parse result each become a 404 CarInformationBean with its own message.
     */
    public void loadCarInformation(String initialImages) {
        HttpClient.get(initialImages, new HttpClient.HttpCallback<CarInformationBean>() {
            @Override
            public void onFailure(Request httpCall, Exception e) {
                CarInformationBean informationBean = new CarInformationBean();
                informationBean.setStatus(404);
                informationBean.setMsg("无法连接服务器");
                if (view != null) {
                    view.onCarInformationResult(informationBean);
                }
            }

            @Override
            public void onSuccess(CarInformationBean informationBean) {
                if (informationBean == null) {
                    informationBean = new CarInformationBean();
                    informationBean.setStatus(404);
                    informationBean.setMsg("数据解析错误");
                }
                if (view != null) {
                    view.onCarInformationResult(informationBean);
                }
            }
        });
    }

}
