package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.CarListBeanByConfig;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * Car lists and the cars recommended after an order: CarListPresenter gives the recommended
 * cars and new cars, or a page of the car list (onRequestResult: 200 with its JSON, else a
 * message); RecommendPresenter the cars of one configuration or its error. Each screen overrides
 * what it asks for.
 */
public interface CarListView extends ViewRef {
    default void showCarList(List<CarListBean> cars) {
    }

    default void showNewCarRecommend(HttpResponse.NewCarRecommend recommend) {
    }

    default void onRequestResult(int code, Object data) {
    }

    /** PeerWholesalePresenter's check before a car's detail opens. */
    default void onCarDetailResult(int code, Object data) {
    }

    default void onCarListLoaded(int status, CarListBeanByConfig cars) {
    }

    default void onCarListError(int status, String msg) {
    }
}
