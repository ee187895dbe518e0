package unnamed;

/**
 * The store's car lists: StoreCarManagementPresenter reports a page of the store's cars, 200 with
 * the JSON reply, else the status and msg (404 when the server cannot be reached); the filtered
 * list takes it as onResult, the keyword search as onStoreCarListResult, the unsubmitted cars as
 * onCarListResult.
 */
public interface StoreCarManagementView extends ViewRef {
    default void onResult(int code, Object data) {
    }

    default void onStoreCarListResult(int code, Object object) {
    }

    default void onCarListResult(int code, Object data) {
    }
}
