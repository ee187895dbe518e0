package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * A campaign (ActivityControlAPI/activity_detail): its name, description, cover pictures, and start
 * and end as Unix seconds in strings.
 */
public class ActivityDetailBean {
    private String id;
    private String name;
    private String desc;
    private List<String> cover_pic;
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getCover_pic() {
        return cover_pic;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
