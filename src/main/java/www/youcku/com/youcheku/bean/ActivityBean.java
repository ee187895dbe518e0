package www.youcku.com.youcheku.bean;

/**
 * An activity (promotion) on the home page.
 */
public class ActivityBean {
    private String id;
    private String cover_pic_1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover_pic_1() {
        return cover_pic_1;
    }

    public void setCover_pic_1(String cover_pic_1) {
        this.cover_pic_1 = cover_pic_1;
    }
}
