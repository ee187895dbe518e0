package unnamed;

/**
 * What BillingStatementPresenter reports to the statement screen: the entry kinds
 * (transaction_type) and a page of entries (account_log), each 200 with the whole reply, 125 (no
 * entries), 144 (no further page) or another status with the server's msg, 404 on failure.
 */
public interface BillingStatementView extends ViewRef {
    void onTransactionTypeResult(int type, Object objects);

    void onAccountLogResult(int type, Object objects);
}
