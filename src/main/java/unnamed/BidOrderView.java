package unnamed;

/**
 * What BidOrderPresenter reports to the auction order lists: the reply's status and bean, or a
 * failure's code and message.
 */
public interface BidOrderView extends ViewRef {
    void showBidOrder(int code, Object result);
}
