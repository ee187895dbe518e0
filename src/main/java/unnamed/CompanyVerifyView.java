package unnamed;

/**
 * What CompanyVerifyPresenter reports: 200 with the verification (organ_msg's data), or another code with the server's msg.
 */
public interface CompanyVerifyView extends ViewRef {
    void onDetailResult(int code, Object result);
}
