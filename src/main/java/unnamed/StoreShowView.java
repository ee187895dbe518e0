package unnamed;

/**
 * The public store page: StoreShowPresenter reports a page of the store's cars and the store's
 * data, each 200 with the JSON reply, else the status and msg (404 when the server cannot be
 * reached).
 */
public interface StoreShowView extends ViewRef {
    void onCarListResult(int code, Object data);

    void onStoreInfoResult(int code, Object data);
}
