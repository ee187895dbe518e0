package unnamed;

/**
 * What YouCheckPresenter reports to the inspection list: a page of the list (showDataResult) and
 * the reply of an action on an inspection (showResult); 200 with the JSON, else the status and a
 * message.
 */
public interface MyYoucheckView extends ViewRef {
    void showDataResult(int code, Object result);

    void showResult(int code, Object result);
}
