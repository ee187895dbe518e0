/*
 * Uploads a local image to an object storage bucket and reports progress, success with a public
 * URL, or failure to a caller callback tagged with the caller's id. A lazily created singleton
 * keeps one OSS client, configured on first use with timeouts, a concurrency cap and retry limits.
 * uploadFile obtains the client and builds the object key on an RxJava io thread, then starts an
 * asynchronous put whose SDK callbacks forward to the caller. The stream itself only emits the
 * local path.
 */
package unnamed;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.Calendar;
import java.util.Random;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ImageUploader {

    /**
     * volatile lets other threads see a fully built instance through the unlocked first check in
     * getInstance.
     */
    public static volatile ImageUploader instance;
    /**
     * Null until the first getOssClient call, then reused for later uploads.
     */
    public OSS ossClient;
    //Bucket Endpoint
    public static String endpoint = "oss-cn-shenzhen.aliyuncs.com";
    //Bucket名字
    public static String bucketName = "czdcarloan";
    /**
     * The id is passed through unchanged so a caller running several uploads can match each event
     * to its request.
     */
    public interface UploadCallback{

        void onSuccess(int id,String requestPath, String remoteUrl);

        void onFailure(int id);

        void onProgress(int id,long currentSize, long totalSize);
    }

    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                // The second check under the lock stops two threads that both passed the first
                // check from creating two instances.
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        } return instance;
    }

    /**
     * 生成随机32位 随机串
     */
    public static String generateObjectName(){
        StringBuffer uuid= null;
        try {
            uuid = new StringBuffer();
            String alphabet="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            Random rd = new Random();
            // Each of the 32 characters is drawn from the 62-character alphabet; substring(num,
            // num+1) takes the one character at num, e.g. num 26 gives 'A'.
            for (int i=0;i<32;i++)
            {
                int num=rd.nextInt(alphabet.length());
                uuid.append(alphabet.substring(num, num+1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(uuid==null){
            return "getUUIDByRules32Image.jpg";
        }
        // A normal result is 36 characters: 32 random ones plus ".jpg".
        return uuid+".jpg";

    }

    /**
     * 初始化OSSCLient
     * @param context
     * @return
     */
    public final OSS getOssClient(Context context){
        if(ossClient==null){
            OSSCredentialProvider credentialProvider = CredentialFactory.createProvider();
            ClientConfiguration clientConfiguration=new ClientConfiguration();
            clientConfiguration.setConnectionTimeout(15*1000);//连接超时15秒
            clientConfiguration.setSocketTimeout(15*1000);//Socket超时15秒
            clientConfiguration.setMaxConcurrentRequest(5);//最大并发数5个
            clientConfiguration.setMaxErrorRetry(2);  //失败后最大重试次数2次
            // The client is built only when none exists, so these settings apply only to the first
            // creation.
            ossClient = new OSSClient(context,ServerSetting.rewrite(endpoint),credentialProvider,clientConfiguration);
        }
        return ossClient;
    }


    /**
     * 上传
     * @param context
     * @param id
     * @param localPath
     * @param callback
     */
    public void uploadFile(Context context, final int id, final String localPath, final UploadCallback callback){

        // subscribeOn(io) moves client creation and request building off the calling thread.
        Observable.just(context)
                .map(new Function<Context, OSS>() {
                    @Override
                    public OSS apply(Context context) {
                        return getOssClient(context);
                    }
                })
                .map(new Function<OSS, String>() {
                    @Override
                    public String apply(OSS oss) {
                        // Current time in whole seconds as a string, the form handed to
                        // DateUtil.format to name the day folder.
                        String time = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000);
                        // Keys take the form YCHK202009/<yyyyMMdd>/<32 random chars>.jpg,
                        // File.separator being "/" on Android.
                        String dir = "YCHK202009"+File.separator+DateUtil.format(time, "yyyyMMdd")+File.separator;
                        StringBuffer objectBuffer = new StringBuffer().append(dir).append(generateObjectName());
                        //构造上传请求
                        PutObjectRequest put = new PutObjectRequest(bucketName, objectBuffer.toString(), localPath);
                        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest> () {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                if(callback == null){
                                    return ;
                                }
                                callback.onProgress(id, currentSize, totalSize);
                            }
                        });
                        // asyncPutObject returns at once; the result arrives later through this
                        // callback, so the map step finishes before the upload does.
                        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                if(callback == null){
                                    return ;
                                }
                                StringBuffer remoteUrl = new StringBuffer().append("http://").append("czdcarloan")
                                        .append(".").append("oss-cn-shenzhen.aliyuncs.com").append(File.separator).append(request.getObjectKey());
                                callback.onSuccess(id,localPath,remoteUrl.toString());
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                // 请求异常
                                if (serviceException != null) {
                                    // 服务异常
                                    serviceException.printStackTrace();
                                }
                                // Client and service exceptions are checked separately, since
                                // either one or both may be present.
                                if (clientExcepion != null) {
                                    clientExcepion.printStackTrace();
                                }
                                if (callback == null) {
                                    return;
                                }
                                // The caller gets only the id, not the cause.
                                callback.onFailure(id);
                            }
                        });

                        // The emitted path is discarded by the argument-less subscribe; results
                        // reach the caller only through the callback.
                        return localPath;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
}
