/*
 * Fetches one auction's bid list with a GET that is parsed straight into a BaseBean of bid
 * entries, and forwards it to the view.
 */
package unnamed;

import java.util.List;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.BidDetailBean;

/**
 * Presenter for the bid history of one auction (auction_price_detail). A transport failure reaches
 * the view as status 404 with a message.
 */
public class BiddingDetailPresenter extends BasePresenter<BiddingDetailView> {
    @Override
    public void attachView(BiddingDetailView view) {
        super.attachView(view);
        this.view = view;
    }

    public void requestBidDetail(String url) {
        HttpClient.get(url, new HttpClient.HttpCallback<BaseBean<List<BidDetailBean.DataBean>>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                // A failure is wrapped in an empty BaseBean with status 404 and a message. The
                // view then reads both outcomes the same way, through getStatus and getMsg.
                BaseBean<List<BidDetailBean.DataBean>> failed = new BaseBean<>();
                failed.setStatus(404);
                failed.setMsg("无法连接服务器");
                if (view != null) {
                    view.onDataLoaded(failed);
                }
            }

            @Override
            public void onSuccess(BaseBean<List<BidDetailBean.DataBean>> response) {
                // The parsed bean is passed on unchanged, even when its status is not 200.
                if (view != null) {
                    view.onDataLoaded(response);
                }
            }
        });
    }
}
