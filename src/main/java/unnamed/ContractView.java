package unnamed;

/**
 * The contract page: ContractPresenter reports the signing reply and the SMS code reply (200 with
 * the JSON reply, whose status the page reads, or 404 with a message), the policy notice
 * confirmation (status and msg) and the contract's PDF address (200 with the JSON reply, else the
 * server's msg).
 */
public interface ContractView extends ViewRef {
    void onSignContractResult(int code, Object result);

    void onConfirmPolicyNoticeResult(int errorCode, String errorText);

    void onSignCodeResult(int code, Object result);

    void onViewContractResult(int code, Object result);
}
