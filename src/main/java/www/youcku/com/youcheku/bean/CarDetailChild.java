/*
 * One row of car detail data: a title and value plus an optional path, detail, an int state and
 * left/right flags, able to pass through a Parcel. The two- and four-argument constructors replace
 * a null or empty value with "- -". The single-value constructor and setValue store the value
 * exactly as given.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarDetailChild implements Parcelable {
    private String title;
    private String value;
    private String path;
    private String detail;
    private boolean isShowLeft;
    private boolean isShowRight;
    /**
     * Public as well as having a getter and setter; it is also written to the parcel, so a type
     * change must be made in both writeToParcel and the Parcel constructor.
     */
    public int state;

    public String getDetail() {
        return detail;
    }

    public String getPath() {
        return path;
    }

    public int getState() { return state; }

    public String getTitle() { return title; }

    public String getValue() {
        return value;
    }

    public boolean isShowLeft() {
        return isShowLeft;
    }

    public boolean isShowRight() {
        return isShowRight;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setShowLeft(boolean showLeft) {
        isShowLeft = showLeft;
    }

    public void setShowRight(boolean showRigth) {
        isShowRight = showRigth;
    }

    public void setState(int state) { this.state = state; }

    public void setTitle(String title) { this.title = title; }

    public void setValue(String value) { this.value = value; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is value, title, path, detail, state, then the two flags; the Parcel
        // constructor reads in this order, which is not the field declaration order.
        dest.writeString(value);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(detail);
        dest.writeInt(state);
        // Each boolean is stored as one byte, 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte((byte) (isShowLeft ? 1 : 0));
        dest.writeByte((byte) (isShowRight ? 1 : 0));
    }

    public CarDetailChild() {
    }

    /**
     * 车辆参数分类子条目
     * @param title 车辆参数名称
     * @param value 车辆参数值，为空时显示 "- -"
     */
    public CarDetailChild(String title, String value) {
        this.title = title;
        // Example: null or "" becomes "- -", while " " is kept because only the exact empty string
        // is tested.
        this.value = value == null || "".equals(value) ? "- -" : value;
    }

    /**
     * 车辆参数分类子条目
     * @param title 车辆参数名称
     * @param value 车辆参数值，为空时显示 "- -"
     * @param left 是否显示左侧标志
     * @param right 是否显示右侧标志
     */
    public CarDetailChild(String title, String value, boolean left, boolean right) {
        this.title = title;
        this.value = value == null || "".equals(value) ? "- -" : value;
        this.isShowLeft = left;
        this.isShowRight = right;
    }

    /**
     * Sets only value, with no "- -" substitution; title stays null and both flags stay false.
     */
    public CarDetailChild(String value) {
        this.value = value;
    }

    public CarDetailChild(Parcel in) {
        value = in.readString();
        title = in.readString();
        path = in.readString();
        detail = in.readString();
        state = in.readInt();
        isShowLeft = in.readByte() != 0;
        isShowRight = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name when rebuilding a CarDetailChild from a
     * Parcel.
     */
    public static final Parcelable.Creator<CarDetailChild> CREATOR = new Parcelable.Creator<CarDetailChild>() {
        @Override
        public CarDetailChild createFromParcel(Parcel in) {
            return new CarDetailChild(in);
        }

        @Override
        public CarDetailChild[] newArray(int size) {
            return new CarDetailChild[size];
        }
    };
}
