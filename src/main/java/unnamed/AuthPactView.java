package unnamed;

import www.youcku.com.youcheku.bean.JoinOrganBean;
import www.youcku.com.youcheku.bean.LicenseBean;

/**
 * What AuthPactPresenter reports to the authorisation agreement's page: the agreement, a saved
 * delivery, the renewed agreement's signing, the signing page's address, the sign password
 * check's reply (onResponse: 200 with the reply's text, else 404 with a message), the server's
 * refusals (showToast) and failed requests (onRequestFailed).
 */
public interface AuthPactView extends ViewRef {
    void showLicenseDetail(LicenseBean bean);

    void onJoinOrganLoaded(JoinOrganBean joinOrganBean);

    void showModifySuccess();

    void showToast(String content);

    void onResponse(int type, Object response);

    void openWebView(int type, String url);

    void onRequestFailed(String message);
}
