package unnamed;

/**
 * The store statistics page: StoreDataStatisticsPresenter reports 200 with the JSON reply, else
 * the status and msg (404 when the server cannot be reached).
 */
public interface StoreDataStatisticsView extends ViewRef {
    void onStatisticsResult(int code, Object object);
}
