package unnamed;

/**
 * What ParamsPresenter reports to the car price lists: 200 with the reply's JSON, else the
 * status and a message.
 */
public interface ResultCallback extends ViewRef {
    void onResult(int code, Object result);
}
