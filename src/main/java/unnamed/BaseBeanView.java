package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * Ordering a colleague's car: BaseBeanPresenter reports the car to order (an AcompanySellData, or
 * status 404 with a message) and the order's reply (status and msg).
 */
public interface BaseBeanView extends ViewRef {
    void showBean(BaseBean bean);

    void showSellData(HttpResponse data);
}
