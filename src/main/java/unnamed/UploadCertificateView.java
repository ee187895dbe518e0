package unnamed;

/**
 * What VoucherPresenter reports to the transfer voucher upload: the reply's status and message,
 * or 404 with a message.
 */
public interface UploadCertificateView extends ViewRef {
    void showError(int code, Object msg);
}
