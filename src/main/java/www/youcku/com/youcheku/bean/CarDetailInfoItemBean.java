package www.youcku.com.youcheku.bean;

/**
 * One row of a car's information: title, value and the value before a change.
 */
public class CarDetailInfoItemBean {
    private String title;
    private String value;
    private String oldValue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }
}
