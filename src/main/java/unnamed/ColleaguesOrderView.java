package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;

/**
 * What ColleaguesOrderPresenter reports to the colleagues' order lists: every outcome as a reply
 * (status 404 with a message on failure).
 */
public interface ColleaguesOrderView extends ViewRef {
    void showColleaguesOrders(BaseBean orders);
}
