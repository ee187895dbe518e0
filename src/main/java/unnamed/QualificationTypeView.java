package unnamed;

/**
 * What ResultPresenter reports to the verification types page: the member's info
 * (onJsonResult) and the verification state (onRawResult); 200 with the JSON, else the status and
 * a message.
 */
public interface QualificationTypeView extends ViewRef {
    void onJsonResult(int code, Object result);

    void onRawResult(int code, Object result);
}
