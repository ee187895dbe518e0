package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * A special session's car list, as the socket sends it ("special_auction_list") and as the session
 * screen loads it: the session's title, its type and its cars.
 */
public class SpecialBidListBean extends BaseSocketDataBean {
    private String title;
    private String type;
    private List<BidCarBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<BidCarBean> getData() {
        return data;
    }

    public void setData(List<BidCarBean> data) {
        this.data = data;
    }
}
