package unnamed;

import www.youcku.com.youcheku.bean.AutoDataBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What CarDetailPresenter reports to the auction car's page: the car's detail (200 with its bean,
 * else a message), the seller's phone (200 with the JSON), the share link, the outcome of
 * following the car, the car's data and a refresh of the auction.
 */
public interface CarDetailView extends ViewRef {
    void showCarDetail(int code, Object data);

    void showCarInfo(int code, Object data);

    void showCarUrl(int code, String url);

    void showError(int code, String msg);

    void showAutoData(int code, AutoDataBean autoDataBean);

    void showAuctionRefresh(HttpResponse response);
}
