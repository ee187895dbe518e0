package unnamed;

/**
 * What NetworkStatusPresenter reports to the refund lists: a list page (onDataWithStatusResult:
 * 200 with its JSON, else the status and message) and an action's status and message
 * (onDataResult); failures come as 404 with a message.
 */
public interface NetworkStatusView extends ViewRef {
    void onDataResult(int code, Object result);

    void onDataWithStatusResult(int code, Object result);
}
