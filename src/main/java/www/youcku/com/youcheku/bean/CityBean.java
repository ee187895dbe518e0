/*
 * Pairs one province name with the list of its city names for a picker from the contrarywind
 * pickerview library, which shows the text that getPickerViewText returns.
 */
package www.youcku.com.youcheku.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;


public class CityBean implements IPickerViewData {

    private String province;
    private List<String> city_list;

    public List<String> getCity_list() {
        return city_list;
    }

    @Override
    public String getPickerViewText() {
        return province;
    }

    public String getProvince() {
        return province;
    }

    public void setCity_list(List<String> city_list) {
        this.city_list = city_list;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
