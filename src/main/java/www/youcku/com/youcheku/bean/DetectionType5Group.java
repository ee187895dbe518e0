/*
 * Groups DetectionType5 SonBean items under a title as an ExpandableGroup and adds an errorCount
 * string.
 */
package www.youcku.com.youcheku.bean;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import java.util.List;

/**
 * Silences lint's check that this Parcelable class declares a CREATOR field.
 */
@SuppressLint("ParcelCreator")
public class DetectionType5Group extends ExpandableGroup<DetectionType5.DetectionBean.SonBeanX.SonBean> implements Parcelable {
    public String errorCount;

    public DetectionType5Group(String title, List<DetectionType5.DetectionBean.SonBeanX.SonBean> items) {
        super(title, items);
    }

    public String getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(String errorCount) {
        this.errorCount = errorCount;
    }
}
