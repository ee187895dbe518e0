/*
 * Stores a report summary as pairs of values. Each field, such as summary, description,
 * is_accident, remark, is_burn, is_bubble and data, has a twin with an _old_data suffix, and the
 * class keeps both sides with getters and setters. Nothing here compares a value with its twin or
 * copies one into the other, so any before-and-after check is up to the caller.
 */
package www.youcku.com.youcheku.bean;

public class ReportSummaryBean {

    private String summary;
    private String description;
    /**
     * The is_ flags are strings, not booleans, so a caller must compare against whatever text the
     * setter received; null means the flag was never set.
     */
    private String is_accident;
    private String remark;
    private String is_burn;
    private String is_bubble;
    /**
     * A public int, so it defaults to 0 and can be written directly as well as through setData. A
     * missing value and an explicit 0 look the same.
     */
    public int data;

    /**
     * Each _old_data field below matches one field above by name and type, including the int pair
     * data and data_old_data.
     */
    private String summary_old_data;
    private String description_old_data;
    private String is_accident_old_data;
    private String remark_old_data;
    private String is_burn_old_data;
    private String is_bubble_old_data;
    public int data_old_data;

    public int getData() {
        return data;
    }

    public int getData_old_data() {
        return data_old_data;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_old_data() {
        return description_old_data;
    }

    public String getIs_accident() {
        return is_accident;
    }

    public String getIs_accident_old_data() {
        return is_accident_old_data;
    }

    public String getIs_bubble() {
        return is_bubble;
    }

    public String getIs_bubble_old_data() {
        return is_bubble_old_data;
    }

    public String getIs_burn() {
        return is_burn;
    }

    public String getIs_burn_old_data() {
        return is_burn_old_data;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemark_old_data() {
        return remark_old_data;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummary_old_data() {
        return summary_old_data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setData_old_data(int data_old_data) {
        this.data_old_data = data_old_data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription_old_data(String description_old_data) {
        this.description_old_data = description_old_data;
    }

    public void setIs_accident(String is_accident) {
        this.is_accident = is_accident;
    }

    public void setIs_accident_old_data(String is_accident_old_data) {
        this.is_accident_old_data = is_accident_old_data;
    }

    public void setIs_bubble(String is_bubble) {
        this.is_bubble = is_bubble;
    }

    public void setIs_bubble_old_data(String is_bubble_old_data) {
        this.is_bubble_old_data = is_bubble_old_data;
    }

    public void setIs_burn(String is_burn) {
        this.is_burn = is_burn;
    }

    public void setIs_burn_old_data(String is_burn_old_data) {
        this.is_burn_old_data = is_burn_old_data;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark_old_data(String remark_old_data) {
        this.remark_old_data = remark_old_data;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSummary_old_data(String summary_old_data) {
        this.summary_old_data = summary_old_data;
    }
}
