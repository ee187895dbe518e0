package unnamed;

/**
 * The set-password screen's side of PostPresenter: showJsonResult gets the SMS-code reply (the
 * session cookie on 200), showResult the change-password reply.
 */
public interface SetPasswordView extends ViewRef {
    void showResult(int code, Object msg);

    void showJsonResult(int code, Object data);
}
