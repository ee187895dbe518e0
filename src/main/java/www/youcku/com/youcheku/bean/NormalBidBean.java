/*
 * Adds two lists to BaseSocketDataBean: BidCarBean entries in data and SpecialBidBean.DataBean
 * entries in dark_special_data. It provides only storage, and either list is null until set.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class NormalBidBean extends BaseSocketDataBean {
    private List<SpecialBidBean.DataBean> dark_special_data;
    private List<BidCarBean> data;

    public List<SpecialBidBean.DataBean> getDark_special_data() {
        return dark_special_data;
    }

    public List<BidCarBean> getData() {
        return data;
    }

    public void setDark_special_data(List<SpecialBidBean.DataBean>
                                             dark_special_data) {
        this.dark_special_data = dark_special_data;
    }

    public void setData(List<BidCarBean> data) {
        this.data = data;
    }
}
