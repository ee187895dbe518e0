package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleOrderBean;

/** What PreSaleOrderPresenter reports to a tab of the pre-sale orders: one page of orders. */
public interface PreSaleOrderView extends ViewRef {
    void onOrderListLoaded(BaseBean<List<PreSaleOrderBean>> data);
}
