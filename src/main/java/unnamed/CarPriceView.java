package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.CarPriceDetailBean;

/**
 * The quote page of a car: CarPricePresenter reports the car's quote information and the answer
 * to a quote.
 */
public interface CarPriceView extends ViewRef {
    void onCarInfoLoaded(BaseBean<CarPriceDetailBean> bean);

    void onQuoteResult(int status, String msg);
}
