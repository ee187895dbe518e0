/*
 * Runs the server calls of the transfer-documents page, each reporting to the attached view: the
 * OSS token, the city list, the order's documents, deleting a picture and submitting.
 * checkTransferPic chains two steps: it uploads the local picture to OSS with the token from
 * getOssToken, then asks the server to record it, so the token must have arrived first. Failures
 * become status codes instead of exceptions, though the codes differ by call: 404, -2, -1 or 401.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.City;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;
import www.youcku.com.youcheku.bean.TransferInfoBean;

/**
 * 竞拍订单过户凭证: the OSS token, the cities, the order's transfer documents, a picture uploaded to
 * OSS and checked by the server, a picture deleted, and the documents submitted.
 */
public class TransferPresenter extends BasePresenter<TransferView> {

    public void getOssToken(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<OssBean>() {
            @Override
            public void onSuccess(OssBean ossBean) {
                // A null bean is replaced by one with status 404 and a message, so the view always
                // gets a bean and a status.
                if (ossBean == null) {
                    ossBean = new OssBean();
                    ossBean.setStatus(404);
                    ossBean.setMsg("无法上传图片");
                }
                if (view != null) {
                    view.onOssTokenResult(ossBean.getStatus(), ossBean);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                OssBean bean = new OssBean();
                bean.setStatus(404);
                bean.setMsg("无法上传图片");
                if (view != null) {
                    // The same 404 bean as for an empty reply, so the view can handle both cases
                    // alike.
                    view.onOssTokenResult(404, bean);
                }
            }
        });
    }

    public void getCity(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<City>() {
            @Override
            public void onSuccess(City city) {
                if (view != null) {
                    // The second argument is the City when one parsed, and a message string with
                    // status 404 when the reply was empty.
                    view.onCityResult(city == null ? 404 : city.getStatus(), city == null ? "数据解析错误" : city);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onCityResult(404, "无法连接服务器");
                }
            }
        });
    }

    /** The documents as parsed (status -2 when the reply did not parse, 404 when the request failed). */
    public void getTransferVoucher(String url, Map<String, String> params) {
        HttpClient.getWithParams(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HttpResponse.AuctionCarTransferInforDetailData data;
                try {
                    // Any exception from parsing, not only JSON errors, becomes status -2 with a
                    // message.
                    data = JsonUtils.fromJson(response, HttpResponse.AuctionCarTransferInforDetailData.class);
                } catch (Exception e) {
                    data = new HttpResponse.AuctionCarTransferInforDetailData();
                    data.status = -2;
                    data.msg = "数据解析异常";
                }
                if (view != null) {
                    view.onInfoResult(data);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                HttpResponse.AuctionCarTransferInforDetailData data = new HttpResponse.AuctionCarTransferInforDetailData();
                // 404 marks a network failure, kept apart from -2 for a bad reply.
                data.status = 404;
                data.msg = "无法连接服务器";
                if (view != null) {
                    view.onInfoResult(data);
                }
            }
        });
    }

    public void deleteTransferPic(String url, Map<String, String> params) {
        HttpClient.getWithParams(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                HttpResponse reply;
                try {
                    // Parsed as the delete-reply subtype but handed on as a plain HttpResponse; a
                    // parse failure gives -2.
                    reply = JsonUtils.fromJson(response, HttpResponse.RemoveAuctionCarTransferPic.class);
                } catch (Exception e) {
                    reply = new HttpResponse();
                    reply.status = -2;
                    reply.msg = "数据解析异常";
                }
                if (view != null) {
                    view.onDeletePicResult(reply);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                HttpResponse reply = new HttpResponse();
                // Here a network failure is -1, not the 404 the other calls use.
                reply.status = -1;
                reply.msg = "网络异常";
                if (view != null) {
                    view.onDeletePicResult(reply);
                }
            }
        });
    }

    /** 200 hands over the whole reply (its data is the message shown), another status the reply too, a failure 404 and a message. */
    public void submitTransfer(String url, Map<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                int status;
                try {
                    // Only status is read; the raw reply goes to the view whole so that it can
                    // read data itself.
                    status = new JSONObject(response).getInt("status");
                } catch (JSONException e) {
                    status = 404;
                    // The reply is replaced as well, so the view gets a readable message with 404
                    // instead of the unreadable text.
                    response = "数据解析错误";
                }
                if (view != null) {
                    view.onSubmitResult(status, response);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (view != null) {
                    view.onSubmitResult(404, "无法连接服务器");
                }
            }
        });
    }

    /**
     * Puts the picture at pic's path into the order's transfer folder on OSS, then has the server
     * check it (url): 200 hands over the server's msg and data (the pictures' new underlay), any
     * other outcome 401 or the server's status with its msg.
     */
    public void checkTransferPic(String url, String orderCarsId, String orderId, String carId, String transferId,
                                 OssBean ossBean, TransferInfoBean.picBean pic) {
        // The name comes from the upload time in seconds and the picture's underlay plus one:
        // underlay 0 uploaded at second s gives "1-s_1.jpg". It is set on pic first, so pic
        // carries the name even when nothing is uploaded.
        String picName = "1-" + System.currentTimeMillis() / 1000 + "_" + (pic.getUnderlay() + 1) + ".jpg";
        pic.setPicName(picName);
        String path = pic.getPath();
        // A path containing "http" already points to a remote file. With no token, no path or such
        // a path, the view gets 402 and nothing is sent.
        if (ossBean == null || StringUtil.isEmpty(path) || path.contains("http")) {
            if (view != null) {
                view.onPicCheckResult(402, "没有需要上传的", "");
            }
            return;
        }
        ClientConfiguration configuration = new ClientConfiguration();
        // 15-second connect and socket timeouts, with at most two retries per upload.
        configuration.setConnectionTimeout(15 * 1000);
        configuration.setSocketTimeout(15 * 1000);
        configuration.setMaxErrorRetry(2);
        OSSClient client = new OSSClient(YouCheKuApplication.getAppContext(),
                ServerSetting.rewrite("https://oss-cn-shenzhen.aliyuncs.com"),
                new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getToken()),
                configuration);
        // the transfer id left-padded with zeros to 8 characters names the order's folder
        String folder = transferId.length() < 8 ? "00000000".substring(transferId.length()) + transferId : transferId;
        // The key is the token's transfer file prefix, then the folder, then the picture name;
        // transfer id 42 gives the folder 00000042.
        String key = ossBean.getTransfer_information_file() + folder + File.separator + picName;
        // Runs asynchronously; the server check runs only after the upload succeeds, so a failed
        // upload never reaches url.
        client.asyncPutObject(new PutObjectRequest("youcku", key, path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Tells the server which slot (pic's key) now holds which file name.
                Map<String, String> params = new HashMap<>();
                params.put("uid", YouCheKuApplication.getInstance().getUid());
                params.put("order_cars_id", orderCarsId);
                params.put("order_id", orderId);
                params.put("car_id", carId);
                params.put("id", transferId);
                params.put("key", pic.getKey());
                params.put("value", picName);
                HttpClient.getWithParams(url, params, new HttpClient.HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (view != null) {
                                // A missing msg or data becomes an empty string through optString;
                                // a missing status throws and falls through to 401.
                                view.onPicCheckResult(json.getInt("status"), json.optString("msg"), json.optString("data"));
                            }
                        } catch (JSONException e) {
                            if (view != null) {
                                // A bad reply, a failed request and a failed upload all give 401
                                // with the picture's name, so the view cannot tell them apart.
                                view.onPicCheckResult(401, pic.getName() + "上传失败", "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        if (view != null) {
                            view.onPicCheckResult(401, pic.getName() + "上传失败", "");
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (view != null) {
                    // Client errors and service errors both land here.
                    view.onPicCheckResult(401, pic.getName() + "上传失败", "");
                }
            }
        });
    }
}
