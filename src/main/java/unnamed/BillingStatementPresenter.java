package unnamed;

/**
 * 账单明细: loads the entry kinds and the pages of an account's statement.
 */
public class BillingStatementPresenter extends BasePresenter<BillingStatementView> {

    /** 200 hands over the whole reply; another status its msg. */
    public void getTransactionType(String url) {
        HttpClient.get(url, JsonReply.byStatus((code, result) -> {
            if (view != null) {
                view.onTransactionTypeResult(code, result);
            }
        }));
    }

    /** 200 hands over the whole reply; another status its msg. */
    public void getAccountLog(String url) {
        HttpClient.get(url, JsonReply.byStatus((code, result) -> {
            if (view != null) {
                view.onAccountLogResult(code, result);
            }
        }));
    }
}
