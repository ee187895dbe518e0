package unnamed;

/**
 * The store settings form: StoreSettingPresenter reports the save reply (200, else the status
 * and msg; 404 when the server cannot be reached).
 */
public interface StoreSettingView extends ViewRef {
    void onSaveStoreResult(int code, Object result);
}
