package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeBean;

/**
 * What PreSaleCarTypeSearchPresenter reports to the pre-sale search: the hot car names and the car
 * types found (status 404 with a message on failure).
 */
public interface PreSaleCarTypeSearchView extends ViewRef {
    void showBrands(BaseBean<List<String>> bean);

    void showPreSaleCarTypes(BaseBean<List<PreSaleCarTypeBean>> bean);
}
