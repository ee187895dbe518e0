package unnamed;

import java.util.HashMap;

/**
 * The public store page: a page of the store's cars with its sort and filters (get_store_cars)
 * and the store's data (get_store_info). Each form carries its request address under "url".
 */
public class StoreShowPresenter extends BasePresenter<StoreShowView> {

    public void fetchCarList(HashMap<String, String> params) {
        post(params, true);
    }

    public void fetchStoreInfo(HashMap<String, String> params) {
        post(params, false);
    }

    private void post(HashMap<String, String> params, final boolean cars) {
        HttpClient.sendPostForm(params.get("url"), params, JsonReply.byStatus((code, data) -> {
            if (view == null) {
                return;
            }
            if (cars) {
                view.onCarListResult(code, data);
            } else {
                view.onStoreInfoResult(code, data);
            }
        }));
    }
}
