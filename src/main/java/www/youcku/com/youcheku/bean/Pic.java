/*
 * Wraps one picture address so it can travel in a Parcel, for example inside an Intent or Bundle.
 * writeToParcel writes value as a single string, and the Parcel constructor reads it back from the
 * same position, so the two have to change together.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an inspection item; value is its address.
 */
public class Pic implements Parcelable {
    private String value;

    public Pic() {
    }

    protected Pic(Parcel in) {
        value = in.readString();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the public static field the platform looks up to rebuild Pic objects and arrays
     * from a Parcel.
     */
    public static final Creator<Pic> CREATOR = new Creator<Pic>() {
        @Override
        public Pic createFromParcel(Parcel in) {
            return new Pic(in);
        }

        @Override
        public Pic[] newArray(int size) {
            return new Pic[size];
        }
    };
}
