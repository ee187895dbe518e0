package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeBean;

/**
 * What PreSaleCarTypePresenter reports: the outcome of a change to the followed car types, and a
 * list of pre-sale car types (status 404 with a message on failure). The collection overrides
 * both, the car type list only the list.
 */
public interface PreSaleCarTypeView extends ViewRef {
    default void onCarTypesResult(BaseBean bean) {
    }

    void onCarTypeListResult(BaseBean<List<PreSaleCarTypeBean>> bean);
}
