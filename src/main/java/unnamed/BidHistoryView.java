package unnamed;

/**
 * What BidHistoryPresenter reports to the bid history lists: the status with the reply's JSON, or
 * 404 with a message.
 */
public interface BidHistoryView extends ViewRef {
    void onResult(int code, Object result);
}
