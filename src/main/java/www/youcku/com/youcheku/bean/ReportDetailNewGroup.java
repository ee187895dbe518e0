/*
 * Same shape as the CarDetailBeanType5 group, but built on HttpResponse types. The title and child
 * items go to ExpandableGroup, and the parent DetectionReport is a separate field that is null
 * until set.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class ReportDetailNewGroup extends ExpandableGroup<HttpResponse.DetestionReportSon> {
    private HttpResponse.DetectionReport detectionReport;

    public void setDetectionReport(HttpResponse.DetectionReport detectionReport) {
        this.detectionReport = detectionReport;
    }

    public ReportDetailNewGroup(String title, List<HttpResponse.DetestionReportSon> items) {
        super(title, items);
    }

    public HttpResponse.DetectionReport getDetectionReport() {
        return detectionReport;
    }
}
