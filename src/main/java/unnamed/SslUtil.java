/*
 * Builds an SSL socket factory whose trust decisions are delegated to the platform's default X509
 * trust manager. findSystemTrustManager loads that manager, and createTrustManager wraps it. If no
 * system manager is found, every certificate check throws and no issuers are accepted.
 */
package unnamed;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtil {
    //获取这个SSLSocketFactory
    public static SSLSocketFactory getSocketFactory() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // No key managers are passed, so the context presents no client certificate. The
            // wrapper supplies all trust checks.
            sslContext.init(null, new X509TrustManager[]{createTrustManager()}, new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslContext.getSocketFactory();
    }

    //证书校验交给系统默认的信任管理器
    public static X509TrustManager createTrustManager() {
        final X509TrustManager systemTrustManager = findSystemTrustManager();
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // With no system manager, the check fails rather than letting the chain through.
                if (systemTrustManager == null) {
                    throw new CertificateException("No system trust manager");
                }
                systemTrustManager.checkClientTrusted(chain, authType);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (systemTrustManager == null) {
                    throw new CertificateException("No system trust manager");
                }
                systemTrustManager.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Returns an empty array rather than null when no system manager exists.
                return systemTrustManager == null ? new X509Certificate[0] : systemTrustManager.getAcceptedIssuers();
            }
        };
    }

    private static X509TrustManager findSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the array is used and any others are ignored. Any
            // exception, or finding none, yields null.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
