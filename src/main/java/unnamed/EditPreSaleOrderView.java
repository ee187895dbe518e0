package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;

/**
 * What LoginDataPresenter reports to the pre-sale order confirmation: the reply to the submitted
 * order (status 404 with a message when there is no reply).
 */
public interface EditPreSaleOrderView extends ViewRef {
    void onOrderSubmitted(BaseBean<String> postData);
}
