package unnamed;

/**
 * What NetworkPresenter reports to the old mobile check: the e-sign state (onFormResult), the
 * session cookie that comes with the SMS code (onCookieResult) and the check's reply
 * (onPostResult); JSON or the cookie on success, else the status and a message.
 */
public interface NetworkView extends ViewRef {
    void onFormResult(int code, Object result);

    void onCookieResult(int code, Object result);

    void onPostResult(int code, Object result);
}
