package www.youcku.com.youcheku.bean;

/**
 * A logistics city as the city chooser posts it: its address id, name, index letter, and which
 * end it was chosen for (1 departure, 2 destination).
 */
public class SelectCarLogicticsBean {
    private int type;
    private String id;
    private String indexTag;
    private String cityName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
