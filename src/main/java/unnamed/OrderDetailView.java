package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleOrderDetailBean;

/**
 * What OrderDetailPresenter reports to the order detail screens: the JSON replies of the sign
 * password check (onJsonDetailResult) and of signing the contract (onObjectDetailResult), the
 * status and message of an order action (confirm, pay, refuse), and a pre-sale order's detail.
 * Failures come as 404 with a message.
 */
public interface OrderDetailView extends ViewRef {
    void onJsonDetailResult(int code, Object result);

    void onObjectDetailResult(int code, Object result);

    void onStatusMessageResult(int code, Object result);

    /** Only the pre-sale order screen loads a pre-sale order. */
    default void onPreSaleDetailResult(BaseBean<PreSaleOrderDetailBean> result) {
    }

    /** The used-car order screen's own detail (getOrderDetail). */
    default void onOrderDetailLoaded(Object response) {
    }

    default void onOrderDetailError(String code) {
    }
}
