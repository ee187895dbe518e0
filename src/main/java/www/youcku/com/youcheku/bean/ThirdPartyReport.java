/*
 * Pairs a description string with a report_url string; both start null and are read back exactly
 * as set, with no URL checking.
 */
package www.youcku.com.youcheku.bean;

public class ThirdPartyReport {

    private String description;
    private String report_url;

    public String getDescription() {
        return description;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }
}
