/*
 * Expandable group whose children are CarDetailBeanType5.DetestionReportSon items. The title and
 * items go to ExpandableGroup, and the parent DetectionReport is carried separately; it stays null
 * until setDetectionReport is called.
 */
package www.youcku.com.youcheku.bean;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("ParcelCreator")
public class ReportDetailGroup extends ExpandableGroup<CarDetailBeanType5.DetestionReportSon> {
    private CarDetailBeanType5.DetectionReport detectionReport;

    public void setDetectionReport(CarDetailBeanType5.DetectionReport detectionReport) {
        this.detectionReport = detectionReport;
    }

    public ReportDetailGroup(String title, List<CarDetailBeanType5.DetestionReportSon> items) {
        super(title, items);
    }

    public CarDetailBeanType5.DetectionReport getDetectionReport() {
        return detectionReport;
    }
}
