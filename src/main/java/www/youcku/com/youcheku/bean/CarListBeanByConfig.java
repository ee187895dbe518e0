/*
 * Wraps a list of CarListBean records in the public car_list field, which is also reachable
 * through getCarlist and setCarlist.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class CarListBeanByConfig {

    public List<CarListBean> car_list;

    public List<CarListBean> getCarlist() {
        return car_list;
    }

    public void setCarlist(List<CarListBean> car_list) {
        this.car_list = car_list;
    }
}
