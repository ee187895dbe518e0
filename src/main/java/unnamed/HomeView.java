package unnamed;

/**
 * What HomePresenter reports: 200 with the whole reply, or 404 with the server's msg or the
 * failure's message.
 */
public interface HomeView extends ViewRef {
    void onDataResult(int code, Object result);
}
