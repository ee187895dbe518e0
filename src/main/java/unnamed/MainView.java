package unnamed;

/**
 * What MainPresenter reports to MainActivity: showCartCount with the new-car cart count,
 * showCartTotal with the used-car cart total, and for the JSON requests (announcement, app config,
 * member info, message read) the status with the parsed JSONObject, or the status with a message.
 */
public interface MainView extends ViewRef {
    void showCartCount(int count);

    void showCartTotal(int count);

    void showHomeResult(int code, Object result);

    void showPageResult(int code, Object result);

    void showPageStatus(int code, Object result);

    void showPageData(int code, Object result);
}
