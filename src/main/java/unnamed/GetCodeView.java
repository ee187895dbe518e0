package unnamed;

/**
 * What GetCodePresenter reports to the cancellation's code dialog: the SMS code request (200 with
 * the session cookie the cancellation is sent with, else the message) and the cancellation's
 * reply (its status and msg; 404 when the request failed).
 */
public interface GetCodeView extends ViewRef {
    void onSendCodeResult(int code, String message);

    void onCancelResult(int code, String message);
}
