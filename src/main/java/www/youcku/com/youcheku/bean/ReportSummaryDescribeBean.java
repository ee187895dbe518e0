/*
 * Holds the descriptive part of a report: detection time, level, level explanation, car
 * description and car condition. Each is paired with an _old_data twin of the same type. All ten
 * fields are private strings behind getters and setters; they start as null and are never compared
 * or derived from each other here.
 */
package www.youcku.com.youcheku.bean;

public class ReportSummaryDescribeBean {

    /**
     * Kept as text, not parsed, so no date format is checked or enforced.
     */
    private String detection_time;
    /**
     * level and level_explain are set independently. Nothing keeps the explanation in step with
     * the level, so a caller that changes one has to change the other itself if they should match.
     */
    private String level;
    private String car_desc;
    private String level_explain;
    private String car_condition;

    /**
     * Each twin below matches one field above by name, in the same order.
     */
    private String detection_time_old_data;
    private String level_old_data;
    private String car_desc_old_data;
    private String level_explain_old_data;
    private String car_condition_old_data;

    public String getCar_condition() {
        return car_condition;
    }

    public String getCar_condition_old_data() {
        return car_condition_old_data;
    }

    public String getCar_desc() {
        return car_desc;
    }

    public String getCar_desc_old_data() {
        return car_desc_old_data;
    }

    public String getDetection_time() {
        return detection_time;
    }

    public String getDetection_time_old_data() {
        return detection_time_old_data;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_explain() {
        return level_explain;
    }

    public String getLevel_explain_old_data() {
        return level_explain_old_data;
    }

    public String getLevel_old_data() {
        return level_old_data;
    }

    public void setCar_condition(String car_condition) {
        this.car_condition = car_condition;
    }

    public void setCar_condition_old_data(String car_condition_old_data) {
        this.car_condition_old_data = car_condition_old_data;
    }

    public void setCar_desc(String car_desc) {
        this.car_desc = car_desc;
    }

    public void setCar_desc_old_data(String car_desc_old_data) {
        this.car_desc_old_data = car_desc_old_data;
    }

    public void setDetection_time(String detection_time) {
        this.detection_time = detection_time;
    }

    public void setDetection_time_old_data(String detection_time_old_data) {
        this.detection_time_old_data = detection_time_old_data;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevel_explain(String level_explain) {
        this.level_explain = level_explain;
    }

    public void setLevel_explain_old_data(String level_explain_old_data) {
        this.level_explain_old_data = level_explain_old_data;
    }

    public void setLevel_old_data(String level_old_data) {
        this.level_old_data = level_old_data;
    }
}
