package unnamed;

/**
 * What RegisterPresenter reports to the registration: the SMS code request (200 with the session
 * cookie, else a message) and the registration's reply.
 */
public interface RegisterView extends ViewRef {
    void showMessage(int code, Object result);

    void showResponse(int code, Object result);
}
