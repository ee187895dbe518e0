package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.CarListBean;
import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What ShoppingCarPresenter reports to the cart tab: the used-car cart (cars that can be ordered,
 * then those off sale), the new-car cart, the replies to deleting, removing and changing the sale
 * terms of a car, the sale terms to choose from and the order rule check.
 */
public interface ShoppingCarView extends ViewRef {
    void onCartLoaded(List<CarListBean> cars, List<CarListBean> offLineCars);

    void onNewCarCartLoaded(HttpResponse.NewCarShoppingCartListData data);

    void onDeleteResult(HttpResponse data);

    void onRemoveResult(HttpResponse.RemoveShoppingCart data);

    void onSellTypeResult(int status, Object data);

    void onUpdateResult(int status, Object data);

    void onEditOrderResult(int status, String msg);

    void onSelectionChanged();
}
