package unnamed;

/**
 * What StatusPresenter and ResponseStatusPresenter report: the reply's status and message, or
 * 404 with a message.
 */
public interface StatusView extends ViewRef {
    void onStatusResult(int code, Object msg);
}
