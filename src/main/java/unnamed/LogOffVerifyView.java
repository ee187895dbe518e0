package unnamed;

/**
 * What LogOffVerifyPresenter reports: 200 with the whole withdraw_organ reply, or 404 with a message.
 */
public interface LogOffVerifyView extends ViewRef {
    void onFaceRequestResult(int code, Object result);
}
