package unnamed;

/**
 * What ApiDataPresenter reports to its screen (LoginActivity): onDataResult with a form or login
 * reply (200 and the parsed JSONObject, else the status and the message), onCookieResult with the
 * session cookie of a request (200 and the cookie, else 404 and the message).
 */
public interface ApiDataView extends ViewRef {
    void onDataResult(int code, Object data);

    void onCookieResult(int code, Object data);
}
