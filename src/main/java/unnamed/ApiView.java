package unnamed;

/**
 * What ApiPresenter reports: 200 with the reply's JSON (and, for a form post, the session cookie),
 * else 404 with a message; an upload passes the server's own status and message.
 */
public interface ApiView extends ViewRef {
    void onPostFormResult(int code, String cookie, Object result);

    void onGetJsonResult(int code, Object result);

    void onPostResult(int code, Object result);

    void onUploadResult(int code, Object result);
}
