package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PreSaleCarTypeDetaiBean;

/**
 * What PreSaleCarTypeDetailPresenter reports to the pre-sale car type's page: a follow or unfollow done
 * (followed or not, with the reply) and the type's detail.
 */
public interface PreSaleCarTypeDetailView extends ViewRef {
    void onOperateResult(boolean followed, BaseBean result);

    void onPreSaleDetailResult(BaseBean<PreSaleCarTypeDetaiBean> detail);
}
