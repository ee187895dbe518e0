package unnamed;

/**
 * What IndexPresenter reports to the home tab: status 200 with the whole reply as JSON
 * (the feed's sections sit beside status and msg, as in HighQualityAPI's other replies), or another
 * status with the server's message (404 and the error's message when the request fails).
 */
public interface IndexView extends ViewRef {
    void onResponse(int code, Object o);
}
