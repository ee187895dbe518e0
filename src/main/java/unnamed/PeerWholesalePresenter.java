package unnamed;

import java.util.HashMap;

/**
 * Peer wholesale: a page of the peers' cars by city, price, brand and sort, or by keyword
 * (store_car_list), and the check before a car's detail opens (view_store_car). Each form carries
 * its request address under "url"; the lists come to onRequestResult, the check to
 * onCarDetailResult, each 200 with the JSON reply, else the status and msg.
 */
public class PeerWholesalePresenter extends BasePresenter<CarListView> {

    public void getStoreCarList(HashMap<String, String> params) {
        post(params, false);
    }

    public void getCarList(HashMap<String, String> params) {
        post(params, false);
    }

    public void viewStoreCar(HashMap<String, String> params) {
        post(params, true);
    }

    public void checkCarDetail(HashMap<String, String> params) {
        post(params, true);
    }

    private void post(HashMap<String, String> params, final boolean detail) {
        HttpClient.sendPostForm(params.get("url"), params, JsonReply.byStatus((code, data) -> {
            if (view == null) {
                return;
            }
            if (detail) {
                view.onCarDetailResult(code, data);
            } else {
                view.onRequestResult(code, data);
            }
        }));
    }
}
