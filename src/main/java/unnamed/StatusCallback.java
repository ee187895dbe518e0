package unnamed;

/**
 * One request's answer (RemoteDataPresenter.requestWithCallback): the status and the server's
 * message.
 */
public interface StatusCallback {
    void onResult(int code, String message);
}
