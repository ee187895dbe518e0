/*
 * Holds one inspection check as a flat Parcelable: id, pid, position, picture, state and desc
 * strings plus a list of picture strings. It mirrors the fields of DetectionType5's SonBean, but
 * adds pid and keeps pictures as plain strings instead of key/value pairs. Its no-arg constructor
 * lets it be filled through setters.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DetectionType5Child implements Parcelable {

    private String id;
    private String pid;
    private String position;
    private String picture;
    private String state;
    private String desc;
    private List<String> pic;

    public DetectionType5Child() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. createStringArrayList
     * returns null when a null list was written.
     */
    public DetectionType5Child(Parcel in) {
        id = in.readString();
        pid = in.readString();
        position = in.readString();
        picture = in.readString();
        state = in.readString();
        desc = in.readString();
        pic = in.createStringArrayList();
    }

    public static final Creator<DetectionType5Child> CREATOR = new Creator<DetectionType5Child>() {
        @Override
        public DetectionType5Child createFromParcel(Parcel in) {
            return new DetectionType5Child(in);
        }

        @Override
        public DetectionType5Child[] newArray(int size) {
            return new DetectionType5Child[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public List<String> getPic() {
        return pic;
    }

    public String getPicture() {
        return picture;
    }

    public String getPid() {
        return pid;
    }

    public String getPosition() {
        return position;
    }

    public String getState() {
        return state;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pid);
        dest.writeString(position);
        dest.writeString(picture);
        dest.writeString(state);
        dest.writeString(desc);
        // writeStringList writes the size and then each string, with a marker for a null list. The
        // list must stay last to match the constructor.
        dest.writeStringList(pic);
    }
}
