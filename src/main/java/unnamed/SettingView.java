package unnamed;

/**
 * What SettingPresenter reports to the settings screen: the log-out reply's status and msg
 * (404 when the request failed). The screen has already logged out locally and acts on none.
 */
public interface SettingView extends ViewRef {
    void onEvent(int eventCode, Object object);
}
