package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What TransferDetailPresenter reports to the new-car transfer documents page: the documents (the
 * parsed reply; status -2 when it did not parse, a bean with no status when the request failed).
 */
public interface TransferDetailView extends ViewRef {
    void onTransferDetailResult(HttpResponse.NewCarTransferInforDetailData data);
}
