package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What TransferDetailPresenter reports: the new car's transfer information.
 */
public interface TransferDetailView extends ViewRef {
    void onTransferDetailResult(HttpResponse.NewCarTransferInforDetailData data);
}
