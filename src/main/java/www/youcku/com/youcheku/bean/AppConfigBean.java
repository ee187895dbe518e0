/*
 * Carries a single int refresh flag, set through the only constructor and readable through the
 * public field or its getter.
 */
package www.youcku.com.youcheku.bean;

public class AppConfigBean {

    public int needReFresh;//1需要刷新 0不需要刷新

    public AppConfigBean(int needReFresh) {
        this.needReFresh = needReFresh;
    }

    public int getNeedReFresh() {
        return needReFresh;
    }

    public void setNeedReFresh(int needReFresh) {
        this.needReFresh = needReFresh;
    }
}
