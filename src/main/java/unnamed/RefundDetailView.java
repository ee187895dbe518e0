package unnamed;

/**
 * What RefundDetailPresenter reports to the refund detail: the refund (200 with its data JSON,
 * else the message) and the reply to cancelling it (the status and the server's message).
 */
public interface RefundDetailView extends ViewRef {
    void showRefundDetail(int msgCode, Object result);

    void showError(int msgCode, Object result);
}
