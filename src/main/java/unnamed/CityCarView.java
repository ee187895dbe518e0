package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.CarList;

/**
 * What CityCarPresenter reports to the same-city car screens: a page of cars with the total and the
 * server's message. The list screen takes it as onCarListLoaded, the search screen as
 * onCarListResult; each overrides its own.
 */
public interface CityCarView extends ViewRef {
    default void onCarListLoaded(int errorCode, List<CarList.CarListBean> carList, String total, String message) {
    }

    default void onCarListResult(int status, List<CarList.CarListBean> cars, String total, String msg) {
    }
}
