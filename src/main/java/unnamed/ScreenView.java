package unnamed;

/**
 * The store's car filter: ScreenPresenter reports the filter options, 200 with the JSON reply,
 * else the status and msg (404 when the server cannot be reached).
 */
public interface ScreenView extends ViewRef {
    void onDataResult(int code, Object result);
}
