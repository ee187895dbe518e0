/*
 * Loads a page of collected auctions and sends un-collect requests. requestList picks the reply
 * type by listType: 2 parses a PackingBidBean, and any other value parses a NormalBidBean. The
 * view receives the list type with exactly one of the two beans filled, or with both null on
 * failure. postRequest reports the server's status and msg, or 404 on a network failure.
 */
package unnamed;

import java.util.HashMap;

import okhttp3.Request;

import www.youcku.com.youcheku.bean.BaseBean;
import www.youcku.com.youcheku.bean.NormalBidBean;
import www.youcku.com.youcheku.bean.PackingBidBean;

/**
 * Collected auctions (AuctionAPI/auction_collection_list, collection_auction): a page of the
 * member's collected normal (type 1) or packing (type 2) auctions, and un-collecting one.
 */
public class CollectionPresenter extends BasePresenter<BidCollectionView> {

    /**
     * listType is passed back unchanged so the view knows which slot to read. Only 2 means
     * packing, so 1 or any other value takes the normal branch. Example: requestList(2, url) that
     * succeeds calls onBidListLoaded(2, null, packingBean).
     */
    public void requestList(int listType, String url) {
        if (listType == 2) {
            HttpClient.get(url, new HttpClient.HttpCallback<PackingBidBean>() {
                @Override
                public void onFailure(Request call, Exception e) {
                    if (view != null) {
                        // Both beans null is the failure signal for either list type.
                        view.onBidListLoaded(listType, null, null);
                    }
                }

                @Override
                public void onSuccess(PackingBidBean bean) {
                    if (view != null) {
                        view.onBidListLoaded(listType, null, bean);
                    }
                }
            });
        } else {
            HttpClient.get(url, new HttpClient.HttpCallback<NormalBidBean>() {
                @Override
                public void onFailure(Request call, Exception e) {
                    if (view != null) {
                        view.onBidListLoaded(listType, null, null);
                    }
                }

                @Override
                public void onSuccess(NormalBidBean bean) {
                    if (view != null) {
                        view.onBidListLoaded(listType, bean, null);
                    }
                }
            });
        }
    }

    public void postRequest(String url, HashMap<String, String> params) {
        HttpClient.sendPostForm(url, params, new HttpClient.HttpCallback<BaseBean<Object>>() {
            @Override
            public void onFailure(Request call, Exception e) {
                if (view != null) {
                    // A failure carries no reply, so the view gets 404 with a fixed network
                    // message in place of the server's status and msg.
                    view.onActionResult(404, "网络异常");
                }
            }

            @Override
            public void onSuccess(BaseBean<Object> bean) {
                if (view != null) {
                    view.onActionResult(bean.getStatus(), bean.getMsg());
                }
            }
        });
    }
}
