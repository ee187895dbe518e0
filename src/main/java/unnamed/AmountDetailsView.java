package unnamed;

/**
 * What JsonObjectPresenter reports to the amount details: 200 with the reply's JSON, else the
 * status and a message.
 */
public interface AmountDetailsView extends ViewRef {
    void onObjectResult(int code, Object result);
}
