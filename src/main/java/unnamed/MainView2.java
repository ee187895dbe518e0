package unnamed;

/**
 * What MainPresenter2 reports to the inspection service page: 200 with the page's JSON, else 404
 * with a message.
 */
public interface MainView2 extends ViewRef {
    void onMainData(int code, Object result);
}
