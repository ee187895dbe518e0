package unnamed;

/**
 * What JsonObjectPresenter reports to the amount details: 200 with the reply's JSON, else the
 * status and a message.
 */
public interface DataView2 extends ViewRef {
    void onObjectResult(int code, Object result);
}
