package unnamed;

/**
 * What CarInfoPresenter reports to the withdrawal screen: the member's bank cards (onListResult:
 * 200 with the whole reply) and the withdrawal's reply (onDetailResult: 200 with the new entry's
 * id), else the status and a message.
 */
public interface CashWithdrawalView extends ViewRef {
    void onListResult(int code, Object result);

    void onDetailResult(int code, Object result);
}
