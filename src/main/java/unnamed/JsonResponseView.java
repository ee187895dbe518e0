package unnamed;

/**
 * What JsonResponsePresenter reports to the allocation dialog: a post's reply and a fetch's
 * reply (200 with the JSON, else the status and message).
 */
public interface JsonResponseView extends ViewRef {
    void onPostResponse(int code, Object body);

    void onFetchResponse(int code, Object body);
}
