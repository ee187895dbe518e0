/*
 * Expandable group of ReportType3ChildText rows; the title and item list go straight to
 * ExpandableGroup.
 */
package www.youcku.com.youcheku.bean;

import android.annotation.SuppressLint;

import java.util.List;

@SuppressLint("ParcelCreator")
public class ReportType3GroupText extends ExpandableGroup<ReportType3ChildText> {
    public ReportType3GroupText(String title, List<ReportType3ChildText> items) {
        super(title, items);
    }
}
