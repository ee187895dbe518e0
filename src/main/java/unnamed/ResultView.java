package unnamed;

/**
 * What RemoteDataPresenter reports to the rebate submit page: 200 with the reply's JSON (a form
 * post: its message), else the status and a message.
 */
public interface ResultView extends ViewRef {
    void onRequestResult(int code, Object result);

    void onStatusDataResult(int code, Object result);

    void onDetailResult(int code, Object result);
}
