package unnamed;

/**
 * What CompanyAuthPresenter reports to the manual-review result screens: the verification on
 * record (200 with the whole reply, else the server's msg) and the cancel request's reply (200
 * with the whole reply, whose own status says whether it was cancelled).
 */
public interface CompanyAuditView extends ViewRef {
    void onOrganMessageResult(int status, Object content);

    void onRevokeResult(int status, Object content);
}
