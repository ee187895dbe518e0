package unnamed;

/**
 * What ResultPresenter2 reports to the bid history lists: the status with the reply's JSON, or
 * 404 with a message.
 */
public interface ResultView2 extends ViewRef {
    void onResult(int code, Object result);
}
