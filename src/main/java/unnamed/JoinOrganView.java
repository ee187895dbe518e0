/*
 * Five callbacks, each pairing a code with its result: a String message, an Object result, or a
 * parsed UserAccountBean or JoinOrganBean.
 */
package unnamed;

import www.youcku.com.youcheku.bean.JoinOrganBean;
import www.youcku.com.youcheku.bean.UserAccountBean;

/**
 * The account screen's side of JoinOrganPresenter.
 */
public interface JoinOrganView extends ViewRef {
    void onOrganInfoResult(int code, String msg);

    void onJsonResult(int code, Object result);

    void onUserAccountResult(int code, UserAccountBean bean);

    void onJoinOrganResult(int code, JoinOrganBean bean);

    void onSignContractResult(int code, String message);
}
