package unnamed;

import www.youcku.com.youcheku.bean.AutoDataBean;
import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.PackingDetailBean;

/**
 * What PackingPresenter reports to the packing auction's page: the auction's detail, the cars'
 * data, the reply of following it and the seller's phone (200 with the number, else a message).
 */
public interface PackingView extends ViewRef {
    void onPackingDetail(BaseBean<PackingDetailBean> detail);

    void onAutoData(int status, AutoDataBean data);

    void onSubmitResult(int status, String msg);

    void onTelResult(int status, String msg);
}
