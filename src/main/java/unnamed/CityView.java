package unnamed;

import www.youcku.com.youcheku.bean.CarTypeColorBean;
import www.youcku.com.youcheku.bean.City;

/**
 * What CityPresenter reports: the province and city list and the colours of a car type (status
 * 404 with a message on failure) for the pre-sale order, and for the region picker the cities
 * that have cars or the message of a failure. Each screen overrides what it asks for.
 */
public interface CityView extends ViewRef {
    default void showCityList(City city) {
    }

    default void showCarTypeColors(CarTypeColorBean carTypeColorBean) {
    }

    default void onCityDataLoaded(Object reply) {
    }

    default void onError(String message) {
    }
}
