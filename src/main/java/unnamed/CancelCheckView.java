package unnamed;

/** What CancelCheckPresenter reports to the inspection cancel screen: 200 with the reply's JSON, else a message. */
public interface CancelCheckView extends ViewRef {
    void onCancelCheckResult(int code, Object result);
}
