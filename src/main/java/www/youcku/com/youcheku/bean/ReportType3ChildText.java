/*
 * One child row of a type-3 report group, holding a title, a value and an optional list of option
 * beans; it can be sent through a Parcel. writeToParcel writes value, title and the list in that
 * order, and the Parcel constructor reads them back in the same order.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportType3ChildText implements Parcelable {
    private String value;
    private String title;
    public List<DetectionType3.InfoBean.OptionsBean> optionsBeanList;


    public ReportType3ChildText(Parcel parcel){
        value=parcel.readString();
        title=parcel.readString();
        // readArrayList uses OptionsBean's class loader to rebuild the elements written by
        // writeList. A list that was null when written reads back as null.
        optionsBeanList =parcel.readArrayList(DetectionType3.InfoBean.OptionsBean.class.getClassLoader());
    }

    /**
     * 检测报告子项(有title)，value 为空时显示 *
     */
    public ReportType3ChildText(String title, String value) {
        this.title = title;
        this.value = value == null ? "*" : value;
    }

    /**
     * 检测报告子项(无title)
     */
    public ReportType3ChildText(String value) {
        // Title stays null here, and unlike the titled constructor, a null value is kept as null
        // rather than replaced.
        this.value = value;

    }

    public List<DetectionType3.InfoBean.OptionsBean> getOptionsBeanList() {
        return optionsBeanList;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setOptionsBeanList(List<DetectionType3.InfoBean.OptionsBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores null as given; the "*" substitution happens only in the two-argument constructor.
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(title);
        dest.writeList(optionsBeanList);
    }

    public static final Parcelable.Creator<ReportType3ChildText> CREATOR=new Creator<ReportType3ChildText>() {
        @Override
        public ReportType3ChildText createFromParcel(Parcel parcel) {
            return new ReportType3ChildText(parcel);
        }

        @Override
        public ReportType3ChildText[] newArray(int i) {
            return new ReportType3ChildText[i];
        }
    };
}
