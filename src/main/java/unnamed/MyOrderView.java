package unnamed;

/**
 * What MyOrderPresenter reports to the used-car order lists (the tabs of MyOrderActivity and the
 * order search): a page of orders (200 with the reply's JSON; 125, no orders, with the count of
 * cars waiting for payment; else the status and msg) and the reply to confirming or rejecting an
 * order (its status and msg). Failures come as 404 with a message.
 */
public interface MyOrderView extends ViewRef {
    void onOrderListResult(int type, Object o);

    void onConfirmResult(int code, Object result);
}
