package unnamed;

/**
 * What RequestPresenter reports to the contract screens: the contract list of a GET (200 with
 * its JSON, else the status and message), the reply of the sign password check (postData) and of
 * signing (requestData); failures come as 404 with a message.
 */
public interface InfoView extends ViewRef {
    void onFetchResult(int code, Object result);

    void onPostResult(int code, Object result);

    void onRequestResult(int code, Object result);
}
