/*
 * Bundles a url with three picture strings and passes them between Android components as a
 * Parcelable. The four-argument constructor sets them at once, and writeToParcel and the Parcel
 * constructor keep the same field order.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CycleBean implements Parcelable {

    /**
     * picName : 2018-10-31_16142757900251219e66ce.jpg
     * picField : demand
     * pic : 16384/
     */

    private String url;
    private String picName;
    private String picField;
    private String pic;

    public CycleBean() {
    }

    /**
     * Takes its arguments in the same order as the fields are parcelled: url, picName, picField,
     * pic.
     */
    public CycleBean(String url, String picName, String picField, String pic) {
        this.url = url;
        this.picName = picName;
        this.picField = picField;
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public String getPicField() {
        return picField;
    }

    public String getPicName() {
        return picName;
    }

    public String getUrl() {
        return url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicField(String picField) {
        this.picField = picField;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor below. All four values are strings, so swapping
        // two writes would not fail; it would silently swap their values on the reading side.
        dest.writeString(this.url);
        dest.writeString(this.picName);
        dest.writeString(this.picField);
        dest.writeString(this.pic);
    }

    public CycleBean(Parcel in) {
        this.url = in.readString();
        this.picName = in.readString();
        this.picField = in.readString();
        this.pic = in.readString();
    }

    /**
     * Used by the platform to rebuild a CycleBean from a parcel and to allocate arrays of it.
     */
    public static final Creator<CycleBean> CREATOR = new Creator<CycleBean>() {
        @Override
        public CycleBean createFromParcel(Parcel source) {
            return new CycleBean(source);
        }

        @Override
        public CycleBean[] newArray(int size) {
            return new CycleBean[size];
        }
    };
}
