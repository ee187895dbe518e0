package unnamed;

/**
 * What PaymentVoucherPresenter reports: 200 with the whole reply, 125 (none), 144 (no further page) or another status with the server's msg, 404 on failure.
 */
public interface PaymentVoucherView extends ViewRef {
    void onRequestResult(int code, Object result);
}
