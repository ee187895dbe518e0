package unnamed;

/**
 * What PaymentVoucherDetailPresenter reports: 200 with the whole reply, else the status and the server's msg, 404 on failure.
 */
public interface PaymentVoucherDetailView extends ViewRef {
    void onVoucherDetailLoaded(int code, Object result);
}
