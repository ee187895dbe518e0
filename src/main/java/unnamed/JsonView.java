package unnamed;

/**
 * What JsonPresenter reports to the quote page: 200 with the reply's JSON, else 404 with a
 * message.
 */
public interface JsonView extends ViewRef {
    void showResult(int code, Object result);
}
