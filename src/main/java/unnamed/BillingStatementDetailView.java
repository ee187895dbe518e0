package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The entry-detail screens (statement entry, withdrawal): BillingStatementDetailPresenter reports the detail and
 * the frozen-payment confirm here.
 */
public interface BillingStatementDetailView extends ViewRef {
    void onDetailLoaded(int state, Object response);

    void onConfirmResult(HttpResponse response);
}
