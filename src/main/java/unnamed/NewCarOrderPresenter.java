package unnamed;

import java.util.Map;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * 新车订单: loads a page of new-car orders (new_car_order_list) and confirms or rejects one
 * (order_confirm).
 */
public class NewCarOrderPresenter extends BasePresenter<NewCarOrderView> {

    public void getNewCarOrderList(String url, Map<String, String> params) {
        InGarageNewCarDetailPresenter.request(this, url, params, HttpResponse.NewCarOrderListData.class, NewCarOrderView::showOrderList);
    }

    public void confirmOrder(String url, Map<String, String> params) {
        InGarageNewCarDetailPresenter.request(this, url, params, HttpResponse.RejectNewCarOrder.class, NewCarOrderView::showRejectResult);
    }
}
