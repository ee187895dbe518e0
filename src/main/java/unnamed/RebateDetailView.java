package unnamed;

/**
 * The rebate detail page: RebateDetailPresenter reports the detail (200 with the reply's JSON,
 * else the status and a message) and a cancel (the status and the server's message).
 */
public interface RebateDetailView extends ViewRef {
    void onRebateDetail(int authority, Object result);

    void onCancelRebate(int authority, String result);
}
