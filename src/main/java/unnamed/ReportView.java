package unnamed;

/**
 * The inspection report screens' view for ServerRequestPresenter: 200 with the report's JSON,
 * else the server's code and message.
 */
public interface ReportView extends ViewRef {
    void onDataLoaded(int code, Object data);
}
