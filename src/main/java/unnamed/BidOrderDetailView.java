package unnamed;

/**
 * What BidOrderDetailPresenter reports to the auction order's detail: the order (its data object,
 * or showError with "406" when it is gone, else a message), the sign password check and the signed
 * contract (200 with the reply's text, else 404 and a message), and the reply to confirming or
 * rejecting the order (its status and msg).
 */
public interface BidOrderDetailView extends ViewRef {
    void onOrderDetailLoaded(Object body);

    void showError(String failMsg);

    void onRequestSuccess(int code, Object result);

    void onContractUrlResult(int code, Object body);

    void onCancelResult(int code, Object body);
}
