package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.CarListBean;

/**
 * The car search of the same-city, followed and browsed lists: SearchCarPresenter reports a page
 * of cars, or why none came.
 */
public interface SearchCarView extends ViewRef {
    void showCarList(List<CarListBean> cars);

    void showLoadFailed(String message);
}
