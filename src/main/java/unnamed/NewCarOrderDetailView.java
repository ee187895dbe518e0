package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What NewCarOrderDetailPresenter reports to a new-car order's page: the order (a
 * NewCarOrderDetailDefiniteData on status 200), the reply to confirming or rejecting it, and, for
 * its contract, the sign password check and the signing page (each 200 with the whole reply,
 * else 404 with a message). Typed replies carry status -1 when the request failed and -2 when
 * they could not be read.
 */
public interface NewCarOrderDetailView extends ViewRef {
    void onOrderDetailsResult(HttpResponse data);

    void onConfirmResult(HttpResponse.RejectNewCarOrder data);

    void onCheckPasswordResult(int status, Object result);

    void onSignContractResult(int status, Object result);
}
