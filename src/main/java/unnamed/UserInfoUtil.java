package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitatix.yckanalysis_library.bean.BaseJsonData;

import java.util.Calendar;

import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Hands the signed-in member to the analytics library (AppConfig), whose events are recorded per
 * member and organisation.
 */
public class UserInfoUtil {

    /**
     * The events stored for the member are uploaded once a day: here, when the date that
     * EventReporter.uploadAllEvents last wrote for this member is not today.
     */
    public static void saveBaseData(BaseJsonData data) {
        AppConfig.context = YouCheKuApplication.getAppContext();
        AppConfig.userInfo = data;
        SharedPreferences userSp = AppConfig.context.getSharedPreferences(data.getOnly_id(), Context.MODE_PRIVATE);
        Calendar c = Calendar.getInstance();
        if (userSp.getInt("YY", -1) != c.get(Calendar.YEAR) || userSp.getInt("MM", -1) != c.get(Calendar.MONTH)
                || userSp.getInt("DD", -1) != c.get(Calendar.DAY_OF_MONTH)) {
            EventReporter.getInstance().uploadAllEvents();
        }
    }

    /** After a switch to another organisation of the same member, its events go under that one. */
    public static void changeAccount(String organId) {
        if (AppConfig.userInfo != null) {
            AppConfig.userInfo.setOrgan_id(organId);
            AppConfig.userInfo.setOnly_id(organId);
        }
    }
}
