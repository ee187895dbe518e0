/*
 * Gives the OSS client a provider that fetches temporary keys synchronously. It posts the current
 * uid to the STS address, parses the body with the shared Gson into an OssBean, and builds a
 * federation token from its key id, key secret, token and expiration. A missing bean or a status
 * other than 200 becomes a ClientException carrying msg, and an IOException is wrapped the same
 * way, so the SDK sees every failure as a ClientException.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import www.youcku.com.youcheku.application.YouCheKuApplication;
import www.youcku.com.youcheku.bean.OssBean;

/**
 * Credentials for ImageUploader's OSS client: temporary STS keys that the app's server hands out
 * (get_sts_oss_token, an OssBean), fetched by the OSS SDK on its worker thread whenever the cached
 * ones have expired.
 */
public class CredentialFactory {
    public static final String STS_URL = "https://www.youcku.com/Foreign1/PersonalAPI/get_sts_oss_token";

    public static OSSCredentialProvider createProvider() {
        return new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                FormBody body = new FormBody.Builder().add("uid", YouCheKuApplication.getInstance().getUid()).build();
                Request request = new Request.Builder().url(STS_URL).post(body).build();
                // execute() blocks the calling thread. try-with-resources closes the response on
                // every path, including the throws below.
                try (Response response = HttpClient.getInstance().client.newCall(request).execute()) {
                    OssBean bean = HttpClient.getInstance().gson.fromJson(response.body().string(), OssBean.class);
                    if (bean == null || bean.getStatus() != 200) {
                        throw new ClientException(bean == null ? "获取上传凭证失败" : bean.getMsg());
                    }
                    return new OSSFederationToken(bean.getAccessKeyId(), bean.getAccessKeySecret(), bean.getToken(), bean.getExpiration());
                } catch (IOException e) {
                    throw new ClientException(e);
                }
            }
        };
    }
}
