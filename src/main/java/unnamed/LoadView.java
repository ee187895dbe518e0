package unnamed;

/**
 * What ListDataPresenter reports: 200 with the reply's JSON, else the status and a message.
 */
public interface LoadView extends ViewRef {
    void onLoadResult(int statusCode, Object reasonObject);
}
