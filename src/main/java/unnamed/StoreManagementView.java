package unnamed;

/**
 * What StoreManagementPresenter reports to the store page: the store's data (detail), the reply
 * of asking to add a store (list) and of saving the store's form (upload); 200 with the JSON,
 * else the status and a message.
 */
public interface StoreManagementView extends ViewRef {
    void onStoreDetailResult(int code, Object result);

    void onStoreListResult(int code, Object result);

    void onUploadResult(int code, Object result);
}
