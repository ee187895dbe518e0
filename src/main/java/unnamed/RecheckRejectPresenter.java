/*
 * Drives a recheck-rejection screen: generic form POSTs whose replies go back to
 * RecheckRejectView, loading an OssBean with storage credentials and key prefixes, and uploading
 * one picture or video. uploadPicture takes an OssBean, such as the one loadOssConfig delivers to
 * the view, builds an OSS client from its credentials and does a resumable upload. Only after that
 * upload succeeds does it POST the file name to the backend, and the backend's reply decides the
 * final result. Every path ends in a picture or a video callback on the view, chosen by fileType.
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
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.TransferInfoBean;

public class RecheckRejectPresenter extends BasePresenter<RecheckRejectView> {

    /**
     * The requestCode is echoed back with each result so one view method can tell several requests
     * apart; non-200 yields the msg string, 200 yields the whole JSONObject, and any parse error
     * yields 402.
     */
    public void requestWithCode(int requestCode, String url, HashMap<String ,String> map) {
        HttpClient.sendPostForm(url, map, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null)
                    view.onRequestResult(requestCode,404,"无法连接服务器");
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json=new JSONObject(result);
                    int status=json.getInt("status");
                    if(status!=200){
                        String msg=json.getString("msg");
                        if (view != null)
                            view.onRequestResult(requestCode,status,msg);
                    }else {
                        if (view != null)
                            view.onRequestResult(requestCode,200,json);
                    }
                } catch (Exception e) {
                    if (view != null)
                        view.onRequestResult(requestCode,402,"数据解析错误");
                }

            }
        });
    }

    /**
     * The view always receives a non-null OssBean: a failure builds one with status 401 but
     * reports code 404, and a null body reports 401 in both places.
     */
    public void loadOssConfig(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<OssBean>() {

            @Override
            public void onFailure(Request call, Exception e) {
                OssBean bean = new OssBean();
                bean.setStatus(401);
                bean.setMsg("无法获取数据");
                if (view != null)
                    view.onOssConfigResult(404, bean);
            }

            @Override
            public void onSuccess(OssBean bean) {
                if (bean == null) {
                    OssBean defaultBean = new OssBean();
                    defaultBean.setStatus(401);
                    defaultBean.setMsg("无法获取数据");
                    if (view != null)
                        view.onOssConfigResult(401, defaultBean);
                } else {
                    if (view != null)
                        view.onOssConfigResult(bean.getStatus(), bean);
                }

            }
        });
    }

    /**
     * Both branches pass the whole reply as a string and differ only in the code; only
     * JSONException is caught, as 404 with its message.
     */
    public void requestWithParams(String url, Map<String, String> parmas) {
        HttpClient.sendPostForm(url, parmas, new HttpClient.HttpCallback<String>() {

            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null)
                    view.onParamsResult(404,"无法连接服务器");
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int status=json.getInt("status");
                    if(status!=200){
                        if (view != null)
                            view.onParamsResult(status,json.toString());
                    }else {
                        if (view != null)
                            view.onParamsResult(200,json.toString());
                    }
                } catch (JSONException e) {
                    if (view != null)
                        view.onParamsResult(404,e.getMessage());
                }
            }
        });
    }

    /**
     * fileType 1 selects the picture path and any other value the video path; orderType "1"
     * selects the yck key prefixes and anything else the ycp ones.
     */
    public void uploadPicture(final int fileType,final String orderType, final String upUrl,final String carOrderId, OssBean ossBean, TransferInfoBean.picBean picInfo) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 6, 0, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        // Temporary STS credentials come from the OssBean's key id, secret and token, so the bean
        // must hold them before this is called.
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getToken());
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds, so 15 * 1000 gives 15 seconds; at most 8 concurrent
        // requests and 2 retries per failed request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);

        String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
        final OSSClient oss = new OSSClient(YouCheKuApplication.getAppContext(), ServerSetting.rewrite(endpoint), provider, conf);
        final String fileName = picInfo.getName();
        String localPath = picInfo.getPath();

        //没图片要上传时更新UI
        if (!StringUtil.isNotEmpty(localPath) || localPath.contains("http")) {
            if (null != view) {
                if (fileType == 1) {
                    view.onPictureUploadResult(402, "没有需要上传的", "");
                } else {
                    view.onVideoUploadResult(402, "没有需要上传的", "");
                }
            }
            return;
        }
        final String url = localPath;

        // The object key is the prefix from the OssBean followed by the file name; for example
        // prefix "re/pic/" and name "a.jpg" give "re/pic/a.jpg".
        StringBuilder video = new StringBuilder();
        if (fileType == 1) {//图片
            picInfo.setPicName(picInfo.getName());
            if ("1".equals(orderType)) {
                video.append(ossBean.getAccept_re_detection_yck_pic());
            } else {
                video.append(ossBean.getAccept_re_detection_ycp_pic());
            }
            video.append(picInfo.getName());
        } else {//视频
            picInfo.setPicName(picInfo.getName());
            if ("1".equals(orderType)) {
                video.append(ossBean.getAccept_re_detection_yck_video());
            } else {
                video.append(ossBean.getAccept_re_detection_ycp_video());
            }
            video.append(picInfo.getName());
        }
        // The bucket, the object key built above and the local file path; the resumable request
        // uploads the file in parts.
        ResumableUploadRequest request = new ResumableUploadRequest("youcku", video.toString(), url);
        // Cancelling keeps the parts already uploaded instead of deleting them.
        request.setDeleteUploadOnCancelling(Boolean.FALSE);
        request.setProgressCallback((request1, currentSize, totalSize) -> {
        });
        // Runs asynchronously; the storage result is reported only through the nested backend
        // POST, not directly.
        oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                AnalyticsLogger.logEventWithParam("RecheckRejectPresenter", "onUploadImg......" + fileName + "上传成功");
                //通知后台图片已经上传成功
                //分别通知不同的图片和视频到后台
                AnalyticsLogger.logEventWithParam("RecheckRejectPresenter", "uploadImg: location=" + result.getLocation());
                // The picture and video branches send the same form fields and differ only in
                // which view callback receives the outcome.
                if (fileType == 1) {//图片
                    Map<String, String> fkParams = new HashMap<>();
                    fkParams.put("uid", YouCheKuApplication.getInstance().getUid());
                    fkParams.put("car_order_id", carOrderId);
                    fkParams.put("order_type", orderType);
                    // fileType is sent as its decimal string, for example "1" for a picture.
                    fkParams.put("file_type", fileType + "");
                    fkParams.put("file_name", picInfo.getName());
                    HttpClient.sendPostForm(upUrl, fkParams, new HttpClient.HttpCallback<String>() {

                        @Override
                        public void onFailure(Request call, Exception e) {
                            AnalyticsLogger.logEventWithParam("RecheckRejectPresenter", "uploadImg: msg=" + e.getMessage());
                            if (null != view) {
                                view.onPictureUploadResult(401, fileName + "上传失败", "");
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                int status = json.getInt("status");
                                // A non-200 backend status reaches the view as 401 with the
                                // server's msg, not as the server's own code.
                                if (status != 200) {
                                    String msg=json.getString("msg");
                                    AnalyticsLogger.logEventWithParam("RecheckRejectPresenter", "uploadImg: msg=" + msg);
                                    if (null != view) {
                                        view.onPictureUploadResult(401, msg, "");
                                    }
                                } else {
                                    AnalyticsLogger.logEventWithParam("RecheckRejectPresenter", "onUploadImg: 后台通知图片已经上传成功");
                                    if (null != view) {
                                        // On success the backend's data string is forwarded; a
                                        // missing data key throws and ends in the 401 failure
                                        // branch.
                                        String data=json.getString("data");
                                        view.onPictureUploadResult(status,  fileName + "上传成功",data);
                                    }
                                }
                            } catch (JSONException e) {
                                AnalyticsLogger.logEventWithParam("RecheckRejectPresenter", "uploadImg: msg=" + e.getMessage());
                                if (null != view) {
                                    view.onPictureUploadResult(401, fileName + "上传失败", "");
                                }
                            }
                        }
                    });
                } else {//视频
                    Map<String, String> fkParams = new HashMap<>();
                    fkParams.put("uid", YouCheKuApplication.getInstance().getUid());
                    fkParams.put("car_order_id", carOrderId);
                    fkParams.put("order_type", orderType);
                    fkParams.put("file_type", fileType + "");
                    fkParams.put("file_name", picInfo.getName());
                    HttpClient.sendPostForm(upUrl, fkParams, new HttpClient.HttpCallback<String>() {

                        @Override
                        public void onFailure(Request call, Exception e) {
                            AnalyticsLogger.logEventWithParam("RecheckRejectPresenter", "uploadImg: msg=" + e.getMessage());
                            if (null != view) {
                                view.onVideoUploadResult(401, fileName + "上传失败", "");
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                int status = json.getInt("status");
                                // Same mapping as the picture branch: non-200 becomes 401 with the
                                // server msg, 200 forwards data.
                                if (status != 200) {
                                    String msg=json.getString("msg");
                                    AnalyticsLogger.logEventWithParam("RecheckRejectPresenter", "uploadImg: msg=" + msg);
                                    if (null != view) {
                                        view.onVideoUploadResult(401, msg, "");
                                    }
                                } else {
                                    AnalyticsLogger.logEventWithParam("RecheckRejectPresenter", "onUploadImg: 后台通知图片已经上传成功");
                                    if (null != view) {
                                        String data=json.getString("data");
                                        view.onVideoUploadResult(status, fileName + "上传成功", data);
                                    }
                                }
                            } catch (JSONException e) {
                                AnalyticsLogger.logEventWithParam("RecheckRejectPresenter", "uploadImg: msg=" + e.getMessage());
                                if (null != view) {
                                    view.onVideoUploadResult(401, fileName + "上传失败", "");
                                }
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                if (null != view) {
                    if (fileType == 1) {
                        view.onPictureUploadResult(401, fileName + "上传失败", "");
                    } else {
                        view.onVideoUploadResult(401, fileName + "上传失败", "");
                    }
                }
            }
        });


    }


}
