package unnamed;

import android.content.Context;

import com.mitatix.yckanalysis_library.bean.BaseJsonData;

/**
 * The analytics library's settings: the application context and the signed-in user whose events
 * are recorded (null while nobody is signed in).
 */
public class AppConfig {
    public static Context context;
    public static BaseJsonData userInfo;
}
