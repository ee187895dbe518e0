package unnamed;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.BidCountBean;

/**
 * What BiddingPresenter reports to the auction hall: the car counts of its three tabs.
 */
public interface BiddingView extends ViewRef {
    void showBidCount(BaseBean<BidCountBean> bidCounts);
}
