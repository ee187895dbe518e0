package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * What InGarageNewCarDetailPresenter reports to an in-stock new car's page: each reply parsed,
 * with status -1 when the request failed and -2 when the reply could not be read.
 */
public interface InGarageNewCarDetailView extends ViewRef {
    void onDetailLoaded(HttpResponse.InGarageNewCarDetailData result);

    void onAddCartResult(HttpResponse.AddShoppingCart result);

    void onRemoveCartResult(HttpResponse.RemoveShoppingCart result);

    void onFollowResult(HttpResponse.NewCarFollow result);

    void onUnfollowResult(HttpResponse.NewCarNoFollow result);
}
