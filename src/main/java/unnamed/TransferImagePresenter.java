/*
 * Presenter for a TransferView that handles a transfer record's data and pictures: it loads
 * cities, fetches storage credentials, loads the detail, deletes and uploads pictures, and saves
 * the form. uploadTransferImage needs an OssBean carrying an access key id, secret and token, such
 * as the one fetchOssConfig reports. Once the object-storage upload finishes, a second request
 * tells the backend the new file name. Every callback checks that view is still set, and failures
 * are mapped to fixed codes such as 404, 401, -1 or -2.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.City;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.TransferInfoBean;

public class TransferImagePresenter extends BasePresenter<TransferView> {

    //请求城市列表
    public void loadCity(String url) {
        // Failure reports 404 with the exception text, and a null parsed City also reports 404.
        // Otherwise the City's own status is passed along with the object.
        HttpClient.get(url, new HttpClient.HttpCallback<City>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onCityResult(404, e.getMessage());
                }
            }

            @Override
            public void onSuccess(City response) {
                if (response == null) {
                    if (view != null) {
                        view.onCityResult(404, "数据解析错误");
                    }
                } else {
                    if (view != null) {
                        view.onCityResult(response.getStatus(), response);
                    }
                }
            }
        });
    }



    //请求Oss token
    public void fetchOssConfig(String url, Map<String, String> params) {
        // Sends the params as a GET that should yield an OssBean; on network failure the view gets
        // a bean with status 404.
        HttpClient.getWithParams(url, params, new HttpClient.HttpCallback<OssBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                OssBean bean = new OssBean();
                bean.setStatus(404);
                bean.setMsg("无法上传图片");
                if (view != null) {
                    view.onOssTokenResult(404, bean);
                }
            }

            @Override
            public void onSuccess(OssBean ossBean) {
                // A parsed bean is passed on with its own status, which is not checked here.
                if (ossBean != null) {
                    if (view != null) {
                        view.onOssTokenResult(ossBean.getStatus(), ossBean);
                    }
                } else {
                    OssBean bean = new OssBean();
                    bean.setStatus(404);
                    bean.setMsg("无法上传图片");
                    if (view != null) {
                        view.onOssTokenResult(404, null);
                    }
                }
            }
        });
    }

    //请求过户信息详情
    public void loadTransferDetail(String url, Map<String, String> params) {
        // The body is parsed by JsonUtils into the detail type. Any exception there yields a bean
        // with status -2 instead of propagating.
        HttpClient.getWithParams(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // On network failure the view gets a freshly constructed detail bean whose fields
                // keep their defaults.
                HttpResponse.NewCarTransferInforDetailData bean = new HttpResponse.NewCarTransferInforDetailData();
                if (view != null) {
                    view.onTransferDetailResult(bean);
                }
            }

            @Override
            public void onSuccess(String info) {
                HttpResponse.NewCarTransferInforDetailData newCarTransferInforDetailData;
                try {
                    newCarTransferInforDetailData = JsonUtils.fromJson(info, HttpResponse.NewCarTransferInforDetailData.class);
                } catch (Exception e) {
                    newCarTransferInforDetailData = new HttpResponse.NewCarTransferInforDetailData();
                    newCarTransferInforDetailData.status = -2;
                    newCarTransferInforDetailData.msg = "数据解析异常";
                    e.printStackTrace();
                }
                if (view != null) {
                    view.onTransferDetailResult(newCarTransferInforDetailData);
                }
            }
        });
    }

    //删除图片
    public void removeTransferPic(String url, Map<String, String> params) {
        // Network failure is reported as status -1 and a parse failure as -2, both in a plain
        // HttpResponse. A good body is parsed as the RemoveAuctionCarTransferPic subtype.
        HttpClient.getWithParams(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onFailure(Request call, Exception e) {
                HttpResponse bean = new HttpResponse();
                bean.status = -1;
                bean.msg = "网络异常";
                if (view != null) {
                    view.onRemovePicResult(bean);
                }
            }

            @Override
            public void onSuccess(String result) {
                HttpResponse response;
                try {
                    response = JsonUtils.fromJson(result, HttpResponse.RemoveAuctionCarTransferPic.class);
                } catch (Exception e) {
                    response = new HttpResponse();
                    response.status = -2;
                    response.msg = "数据解析异常";
                    e.printStackTrace();
                }
                if (view != null) {
                    view.onRemovePicResult(response);
                }
            }
        });
    }

    public void saveTransferInfo(String url, Map<String, String> params) {
        // Network failure reports 404 and a null parsed body reports 401, both with no bean;
        // otherwise the bean's own status goes with it.
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    view.onPostFormResult(404, null);
                }
            }

            @Override
            public void onSuccess(BaseBean info) {
                if (info == null) {
                    if (view != null) {
                        view.onPostFormResult(401, null);
                    }
                } else {
                    if (view != null) {
                        view.onPostFormResult(info.getStatus(), info);
                    }
                }
            }
        });
    }

    /**
     * Uploads one local picture to object storage and then registers it with the backend at url.
     * It reports through onUploadResult with 200 on success, 401 on any failure and 402 when there
     * is nothing to upload.
     */
    public void uploadTransferImage(final String url, final String uid, final String checkTime, final String year, final String transferId, OssBean ossBean, TransferInfoBean.picBean pics) {
        // Builds the stored file name from a fixed prefix, the current time in seconds and
        // underlay plus one; with underlay 2 the name ends in "_3.jpg". The same name is written
        // back into pics and later sent to the backend as value.
        String picName = "1-" + System.currentTimeMillis() / 1000 + "_" + (pics.getUnderlay() + 1) + ".jpg";
        pics.setPicName(picName);
        // Captured so the async callbacks can put the picture name in their success and failure
        // messages.
        final String name = pics.getName();
        // The client is built from the access key id, secret and security token carried in
        // ossBean.
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getToken());
        // The timeouts below are in milliseconds, so 15 * 1000 is 15 seconds.
        ClientConfiguration confignation = new ClientConfiguration();

        confignation.setConnectionTimeout(15 * 1000); // 连接超时
        confignation.setSocketTimeout(15 * 1000); // socket超时
        confignation.setMaxConcurrentRequest(8); // 最大并发请求数
        confignation.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient ossClient = new OSSClient(YouCheKuApplication.getAppContext(),
                ServerSetting.rewrite("https://oss-cn-shenzhen.aliyuncs.com"), provider, confignation);
        String path = pics.getPath();
        String objectName;
        String resumableObjectKey;
        ResumableUploadRequest resumableUploadRequest;

        // Paths that are empty or already contain "http" are treated as remote pictures: the view
        // gets 402 and no upload starts.
        if (!StringUtil.isNotEmpty(path) || path.contains("http")) {
            if (view != null) {
                view.onUploadResult(402, "没有需要上传的", "");
            }
            return;
        } else {
            // Left-pads transferId with zeros to eight characters for the object key. For "123"
            // the padding is "00000", giving "00000123"; ids of eight or more characters are used
            // as they are.
            int length = transferId.length();
            objectName = "";
            if (length < 8) {
                objectName = "00000000".substring(0, 8 - length);
            }
            // The object key is the directory from ossBean, then the padded id, a path separator
            // and picName.
            resumableObjectKey = ossBean.getNew_car_transfer_file() + objectName + transferId + File.separator + picName;
            resumableUploadRequest = new ResumableUploadRequest("youcku", resumableObjectKey, path);
            // FALSE tells the SDK to keep the parts already uploaded when the upload is cancelled.
            resumableUploadRequest.setDeleteUploadOnCancelling(Boolean.FALSE);
            resumableUploadRequest.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
                @Override
                public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                }
            });
            // The upload runs asynchronously, and the backend hears about the picture only from
            // the success callback, so a failed upload never reaches url.
            ossClient.asyncResumableUpload(resumableUploadRequest, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
                @Override
                public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                    LogUtil.log("NewCarUploadTransferInf", "uploadImg: location=" + result.getLocation());
                    // Registers the uploaded file: type is fixed to "1", id is transferId, key is
                    // the picture's key and value is the stored file name.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uid", YouCheKuApplication.getInstance().getUid());
                    params.put("type", "1");
                    params.put("id", transferId);
                    params.put("key", pics.getKey());
                    params.put("value", picName);
                    HttpClient.getWithParams(url, params, new HttpClient.HttpCallback<String>() {
                        @Override
                        public void onFailure(Request call, Exception e) {
                            LogUtil.log("NewCarUploadTransferInf", "uploadImg: msg=" + e.getMessage());
                            if (view != null) {
                                view.onUploadResult(401, name + "上传失败", "");
                            }
                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int status = jsonObject.getInt("status");
                                // Only status 200 counts as success and forwards the data string.
                                // Any other status reports 401 with the server's msg, and a
                                // missing data or msg key falls to the catch as a 401 failure.
                                switch (status) {
                                    case 200:
                                        LogUtil.log("NewCarUploadTransferInf", "onUploadImg: 后台通知图片已经上传成功");
                                        if (view != null) {
                                            String data = jsonObject.getString("data");
                                            view.onUploadResult(status, name + "上传成功", data);
                                        }
                                        break;
                                    default:
                                        String msg = jsonObject.getString("msg");
                                        LogUtil.log("NewCarUploadTransferInf", "uploadImg: msg=" + msg);
                                        if (view != null) {
                                            view.onUploadResult(401, msg, "");
                                        }
                                        break;
                                }
                            } catch (JSONException e) {
                                LogUtil.log("NewCarUploadTransferInf", "uploadImg: msg=" + e.getMessage());
                                if (view != null) {
                                    view.onUploadResult(401, name + "上传失败", "");
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    if (view != null) {
                        view.onUploadResult(401, name + "上传失败", "");
                    }
                }
            });
        }
    }
}
