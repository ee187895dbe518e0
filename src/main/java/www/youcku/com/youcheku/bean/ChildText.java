/*
 * Carries one display row made of a title, a value, an optional path and detail, an int state and
 * two show flags, and can move through an Android Parcel. The two-string and four-argument
 * constructors turn a null or empty value into the text "- -", while the one-string constructor
 * and setValue store the value as given. writeToParcel and the Parcel constructor must keep the
 * same field order: four strings, then an int, then two bytes.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildText implements Parcelable {

    private String value;
    private String title;
    private String path;
    private String detail;
    /**
     * Public as well as reachable through getState and setState, so code can change it directly
     * and bypass the setter; it defaults to 0.
     */
    public int state;
    private boolean isShowLeft;
    private boolean isShowRight;

    /**
     * Reads in the order writeToParcel writes: value, title, path, detail, state, then the two
     * flags.
     */
    public ChildText(Parcel in) {
        value = in.readString();
        title = in.readString();
        path = in.readString();
        detail = in.readString();
        state = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isShowLeft = in.readByte() != 0x00;
        isShowRight = in.readByte() != 0x00;
    }

    /**
     * Must stay public, static and named CREATOR for the platform to unparcel ChildText.
     */
    public static final Creator<ChildText> CREATOR = new Creator<ChildText>() {
        @Override
        public ChildText createFromParcel(Parcel in) {
            return new ChildText(in);
        }

        @Override
        public ChildText[] newArray(int size) {
            return new ChildText[size];
        }
    };

    public String getDetail() {
        return detail;
    }

    public String getPath() {
        return path;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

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

    public void setShowRight(boolean showRight) {
        isShowRight = showRight;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Leaves every field at its default: the strings null, state 0 and both flags false.
     */
    public ChildText(){

    }

    public ChildText(String title, String value, boolean isShowLeft, boolean isShowRight) {
        this.title = title;
        // A null or empty value becomes "- -". For example, ChildText("Mileage", "", true, false)
        // stores "- -", while ChildText("Mileage", "0", true, false) keeps "0", since only the
        // empty string and null are replaced.
        this.value = value==null||"".equals(value) ? "- -" : value;
        this.isShowLeft = isShowLeft;
        this.isShowRight = isShowRight;
    }

    public ChildText(String title,String value) {
        this.title = title;
        // Same substitution as the four-argument constructor; both show flags stay false.
        this.value = value==null||"".equals(value) ? "- -" : value;
    }

    /**
     * Stores value unchanged, so ChildText("") keeps the empty string and does not get "- -".
     */
    public ChildText(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as one byte each, 1 for true and 0 for false, because the constructor
     * reads them back with readByte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(detail);
        dest.writeInt(state);
        dest.writeByte((byte) (isShowLeft ? 0x01 : 0x00));
        dest.writeByte((byte) (isShowRight ? 0x01 : 0x00));
    }
}
