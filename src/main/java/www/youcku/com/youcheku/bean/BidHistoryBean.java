/*
 * Holds one page of bid history: a message, an integer status, the page number, the total count
 * and the list of BidCarBean rows for that page.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class BidHistoryBean {

    private String msg;
    private int status;
    /**
     * total_count is a String while page is an int, so total_count must be parsed before it is
     * used in paging arithmetic, such as checking whether more pages remain.
     */
    private String total_count;
    private int page;
    private List<BidCarBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<BidCarBean> getData() {
        return data;
    }

    public void setData(List<BidCarBean> data) {
        this.data = data;
    }


}
