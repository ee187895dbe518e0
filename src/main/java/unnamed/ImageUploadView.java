package unnamed;

/**
 * What ImageUploadPresenter reports to the profile screen: a form's reply (showError: the
 * server's status and msg, 404 on failure) and a picture upload's reply (showResult: 200 with
 * the whole reply, else the status and a message).
 */
public interface ImageUploadView extends ViewRef {
    void showError(int code, Object result);

    void showResult(int code, Object result);
}
