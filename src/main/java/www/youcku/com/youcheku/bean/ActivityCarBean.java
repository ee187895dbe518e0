package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * One page of a campaign's cars (ActivityControlAPI/activity_detail_car_list): the cars in data.
 */
public class ActivityCarBean {
    private List<CarListBean> data;

    public List<CarListBean> getData() {
        return data;
    }
}
