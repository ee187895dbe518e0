package unnamed;

import com.mitatix.yckanalysis_library.bean.BaseJsonData;

import www.youcku.com.youcheku.application.YouCheKuApplication;

/**
 * Hands the signed-in member to the analytics library (AppConfig), whose events are recorded per
 * member and organisation.
 */
public class UserInfoUtil {

    public static void saveBaseData(BaseJsonData data) {
        AppConfig.context = YouCheKuApplication.getAppContext();
        AppConfig.userInfo = data;
    }

    /** After a switch to another organisation of the same member, its events go under that one. */
    public static void changeAccount(String organId) {
        if (AppConfig.userInfo != null) {
            AppConfig.userInfo.setOrgan_id(organId);
            AppConfig.userInfo.setOnly_id(organId);
        }
    }
}
