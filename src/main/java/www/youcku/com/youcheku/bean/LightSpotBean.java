package www.youcku.com.youcheku.bean;

/**
 * A highlight of a car: its picture and a line of text.
 */
public class LightSpotBean {
    private String pic;
    private String desc;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
