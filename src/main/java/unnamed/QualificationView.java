package unnamed;

/**
 * What QualificationPresenter reports to the personal verification: the verification on record
 * (member_msg) and the submission's reply, each 200 with the whole reply (its own status says how
 * it went), or 404 with a message.
 */
public interface QualificationView extends ViewRef {
    void onVerifyInfoLoaded(int code, Object response);

    void onSubmitResult(int code, Object response);
}
