package unnamed;

/**
 * The signing password form: SetSignPswPresenter reports the reply's status and msg (505: a password is already set).
 */
public interface SetSignPswView extends ViewRef {
    void onPasswordUpdateResult(int code, Object data);
}
