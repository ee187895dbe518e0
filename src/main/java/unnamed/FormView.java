package unnamed;

/**
 * What FormSubmitPresenter reports to the refund request: the refund's information (200 with
 * the JSON) and the submit's reply; failures come as 404 with a message.
 */
public interface FormView extends ViewRef {
    void onJsonResult(int code, Object json);

    void onPostFormResult(int code, Object json);
}
