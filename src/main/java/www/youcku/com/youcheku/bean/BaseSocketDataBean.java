/*
 * Base holder for the page, msg, status, total_count and auction fields shared by socket
 * responses; AuctionInfoBean and AutoDataBean extend it. Values are stored with no conversion:
 * page and status are ints, while total_count and auction are strings.
 */
package www.youcku.com.youcheku.bean;

public class BaseSocketDataBean {
    private int page;
    private String msg;
    private int status;
    private String total_count;
    private String auction;

    public String getAuction() {
        return auction;
    }

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setAuction(String auction) {
        this.auction = auction;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }
}
