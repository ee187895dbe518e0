/*
 * Wraps a list of ComplainBean records together with a ReddotStatusBean value. Both are stored and
 * returned by reference and stay null until their setters run.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class ComplainOutBean {
    private List<ComplainBean> data;

    private ReddotStatusBean reddotStatus;

    public List<ComplainBean> getData() {
        return data;
    }

    public ReddotStatusBean getReddotStatus() {
        return reddotStatus;
    }

    public void setData(List<ComplainBean> data) {
        this.data = data;
    }

    public void setReddotStatus(ReddotStatusBean reddotStatus) {
        this.reddotStatus = reddotStatus;
    }
}
