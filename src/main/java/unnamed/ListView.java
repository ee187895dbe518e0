package unnamed;

/**
 * What ListPresenter reports: 200 with the list's JSON, else 404 with a message.
 */
public interface ListView extends ViewRef {
    void onListResult(int code, Object result);
}
