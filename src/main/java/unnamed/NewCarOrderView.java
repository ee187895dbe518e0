package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What NewCarOrderPresenter reports to the new-car order lists: a page of orders and the reply to
 * a confirmation or rejection (status -1: the request failed, -2: unreadable reply).
 */
public interface NewCarOrderView extends ViewRef {
    void showOrderList(HttpResponse.NewCarOrderListData data);

    void showRejectResult(HttpResponse.RejectNewCarOrder result);
}
