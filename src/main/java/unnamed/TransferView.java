package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.HttpResponse;
import www.youcku.com.youcheku.bean.OssBean;

/**
 * What the transfer-document presenters report to the upload and view screens. TransferImagePresenter
 * (new-car and used-car orders): the cities, the OSS token, the documents, a removed picture, the
 * saved form and an uploaded picture. TransferPresenter (auction orders): the cities, the OSS token,
 * the documents (onInfoResult), a deleted picture, a checked upload and the submitted form. Each
 * screen overrides what its presenter reports.
 */
public interface TransferView extends ViewRef {
    default void onCityResult(int status, Object city) {
    }

    default void onOssTokenResult(int status, OssBean ossBean) {
    }

    default void onTransferDetailResult(HttpResponse.NewCarTransferInforDetailData data) {
    }

    default void onRemovePicResult(HttpResponse response) {
    }

    default void onPostFormResult(int status, BaseBean bean) {
    }

    default void onUploadResult(int status, String msg, String data) {
    }

    default void onInfoResult(HttpResponse.AuctionCarTransferInforDetailData data) {
    }

    default void onDeletePicResult(HttpResponse response) {
    }

    default void onPicCheckResult(int status, String msg, String data) {
    }

    default void onSubmitResult(int status, String response) {
    }
}
