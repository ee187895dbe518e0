package www.youcku.com.youcheku.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One choice of a picker: what it shows and the value sent.
 */
public class PickBean implements IPickerViewData {
    private String name;
    private String value;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
