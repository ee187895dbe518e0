package unnamed;

import www.youcku.com.youcheku.bean.HttpResponse;

/**
 * The followed new cars page: NewCarCollectionPresenter reports the followed list, an unfollow
 * and a batch unfollow, and failed requests.
 */
public interface NewCarCollectionView extends ViewRef {
    void onConcernsListResult(HttpResponse.NewCarCollectionData collection);

    void onConcernsListFailed();

    void onUnfollowResult(HttpResponse.NewCarNoFollow noFollow);

    void onUnfollowFailed();

    void onBatchUnfollowResult(HttpResponse response);
}
