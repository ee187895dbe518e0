package www.youcku.com.youcheku.bean;

/**
 * The "any" entry at the top of a series or type list.
 */
public class UnlimitedBean {
    private String name;
    private String value;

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
