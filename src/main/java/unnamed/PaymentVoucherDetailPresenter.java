package unnamed;

/**
 * 付款凭证详情: loads one voucher (get_voucher_details).
 */
public class PaymentVoucherDetailPresenter extends BasePresenter<PaymentVoucherDetailView> {

    /** 200 hands over the whole reply; another status its msg. */
    public void requestData(String url) {
        HttpClient.get(url, JsonReply.byStatus((code, result) -> {
            if (view != null) {
                view.onVoucherDetailLoaded(code, result);
            }
        }));
    }
}
