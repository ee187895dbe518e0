/*
 * Holds one page of a car list result: status, msg, a total count, the page number and the list of
 * CarListBean entries. Each value is kept exactly as set, with no checks.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class BrowseCarsBean {

    private int status;
    private String msg;
    /**
     * total_count is a String while page is an int, so comparing the two needs parsing first.
     */
    private String total_count;
    private int page;
    /**
     * May be null. The list given to setCar_list is stored, not copied, so the caller and this
     * bean share it.
     */
    private List<CarListBean> car_list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public List<CarListBean> getCar_list() {
        return car_list;
    }

    public void setCar_list(List<CarListBean> car_list) {
        this.car_list = car_list;
    }


}
