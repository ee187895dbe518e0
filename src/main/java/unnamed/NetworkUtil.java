package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * 网络状态：screens check it before a request and show the no-network page or a tip without one.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** true when the phone has a connected network. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable() {
        Context context = YouCheKuApplication.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }
}
