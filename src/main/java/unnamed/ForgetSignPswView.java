package unnamed;

/**
 * The forgotten signing password form: ForgetSignPswPresenter reports the reply's status and msg.
 */
public interface ForgetSignPswView extends ViewRef {
    void onResetResult(int code, Object data);
}
