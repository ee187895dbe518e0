package unnamed;

/**
 * 付款凭证: loads a page of an account's payment vouchers of one status (get_voucher_list).
 */
public class PaymentVoucherPresenter extends BasePresenter<PaymentVoucherView> {

    /** 200 hands over the whole reply; another status its msg. */
    public void requestVoucherList(String url) {
        HttpClient.get(url, JsonReply.byStatus((code, result) -> {
            if (view != null) {
                view.onRequestResult(code, result);
            }
        }));
    }
}
