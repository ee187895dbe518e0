package unnamed;

/**
 * What PresaleDetailPresenter reports to the log-off request: the organisation's details (200
 * with the data) and the withdrawal's reply; failures come as 404 with a message.
 */
public interface PresaleDetailView extends ViewRef {
    void onDetailResult(int code, Object result);

    void onDetailWithParamsResult(int code, Object result);
}
