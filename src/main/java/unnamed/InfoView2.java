package unnamed;

/**
 * What InfoPresenter reports: the status and message of an info request, and a detail (its JSON
 * on success, else a message); failures come as 404 with a message.
 */
public interface InfoView2 extends ViewRef {
    void onInfoResult(int code, Object result);

    void onDetailResult(int code, Object result);
}
