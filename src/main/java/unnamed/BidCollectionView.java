package unnamed;

import www.youcku.com.youcheku.bean.NormalBidBean;
import www.youcku.com.youcheku.bean.PackingBidBean;

/**
 * The collected auctions pages: CollectionPresenter reports a page of collected auctions (the
 * normal bean for list type 1, the packing bean for type 2; both null when the request failed)
 * and the result of an un-collect.
 */
public interface BidCollectionView extends ViewRef {
    void onBidListLoaded(int bidSubType, NormalBidBean bidBean, PackingBidBean packingBean);

    void onActionResult(int action, String msg);
}
