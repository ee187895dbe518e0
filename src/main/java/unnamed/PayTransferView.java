package unnamed;

/**
 * What PayTransferPresenter reports to the transfer-deposit dialog: the member (200 with the whole
 * reply), the account (200 with the reply's JSON), and the replies to paying the deposit and to
 * applying to be let off it (their status and msg). Failures come as 404 with a message.
 */
public interface PayTransferView extends ViewRef {
    void onMemberInfoResult(int code, Object o);

    void onAccountBalanceResult(int status, Object o);

    void onPayDepositResult(int status, Object o);

    void onApplyForDepositResult(int status, Object o);
}
