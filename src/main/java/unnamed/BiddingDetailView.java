package unnamed;

import java.util.List;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.BidDetailBean;

/**
 * What BiddingDetailPresenter reports to the bid history of one auction: the reply with its list of
 * bids, or null when nothing came.
 */
public interface BiddingDetailView extends ViewRef {
    void onDataLoaded(BaseBean<List<BidDetailBean.DataBean>> data);
}
