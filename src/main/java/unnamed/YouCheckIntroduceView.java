package unnamed;

/**
 * What YouCheckIntroducePresenter reports to the inspection service page: 200 with the page's JSON, else 404
 * with a message.
 */
public interface YouCheckIntroduceView extends ViewRef {
    void onMainData(int code, Object result);
}
