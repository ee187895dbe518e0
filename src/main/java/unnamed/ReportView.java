package unnamed;

/**
 * What ServerRequestPresenter reports to the inspection report screens: 200 with the report's
 * JSON, else the status and a message.
 */
public interface ReportView extends ViewRef {
    void onDataLoaded(int code, Object result);
}
