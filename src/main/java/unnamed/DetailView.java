package unnamed;

/**
 * What DetailPresenter reports to the special auction and share screens: the share detail's
 * status and JSON, or 404 with a message.
 */
public interface DetailView extends ViewRef {
    void onShareResult(int code, Object result);
}
