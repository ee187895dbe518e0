package unnamed;

/**
 * What ServerQueryPresenter reports to the car source lists: 200 with the reply's JSON, else the
 * status and a message.
 */
public interface CarSourceView extends ViewRef {
    void onQueryResult(int code, Object result);
}
