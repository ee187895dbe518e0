package unnamed;

import www.youcku.com.youcheku.bean.CarTypeColorBean;
import www.youcku.com.youcheku.bean.City;

/**
 * What CityPresenter reports: the province and city list and the colours of a car type (status
 * 404 with a message on failure), and for the region picker the cities that have cars.
 */
public interface CityView extends ViewRef {
    void showCityList(City city);

    void showCarTypeColors(CarTypeColorBean carTypeColorBean);

    /** The region picker's cities (the reply's data); the order screen does not ask for them. */
    default void onCityDataLoaded(Object data) {
    }

    default void onError(String message) {
    }
}
