package unnamed;

import java.util.ArrayList;

import www.youcku.com.youcheku.bean.BaseBean;

/**
 * What TermAgreementPresenter reports: can_cancellation's reply (status 200: the account may be
 * cancelled; else data lists why not), or null when the request failed or the reply is unreadable.
 */
public interface TermAgreementView extends ViewRef {
    void onCanCellation(BaseBean<ArrayList<String>> bean);
}
