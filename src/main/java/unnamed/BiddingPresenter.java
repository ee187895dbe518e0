package unnamed;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.BidCountBean;

/**
 * 竞拍大厅: the car counts of the special-session, bidding-hall and bundle tabs.
 */
public class BiddingPresenter extends BasePresenter<BiddingView> {

    /** The parsed reply goes to the view as it is; a failed request hands over nothing. */
    public void requestBidCount(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<BaseBean<BidCountBean>>() {
            @Override
            public void onSuccess(BaseBean<BidCountBean> data) {
                if (view != null) {
                    view.showBidCount(data);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }
}
