/*
 * Carries the manager's five string fields between screens: writeToParcel flattens them into a
 * Parcel in a fixed order, and CREATOR rebuilds the bean through the protected constructor, which
 * reads them back in that same order. The public no-argument constructor is the one used outside
 * parcelling.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member's own account manager (member info {@code have_follow_up}), handed to ExclusiveActivity
 * as a parcel.
 */
public class UserExclusiveBean implements Parcelable {
    private String id;
    private String name;
    private String tel;
    private String position;
    private String head_img;

    public UserExclusiveBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (id, name, tel, position, head_img); adding
     * or moving a field in one place only shifts every later value into the wrong field.
     */
    protected UserExclusiveBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        tel = in.readString();
        position = in.readString();
        head_img = in.readString();
    }

    /**
     * Android finds this public static field to rebuild the bean; newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<UserExclusiveBean> CREATOR = new Creator<UserExclusiveBean>() {
        @Override
        public UserExclusiveBean createFromParcel(Parcel in) {
            return new UserExclusiveBean(in);
        }

        @Override
        public UserExclusiveBean[] newArray(int size) {
            return new UserExclusiveBean[size];
        }
    };

    /**
     * 0: the parcel holds only strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(position);
        dest.writeString(head_img);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getPosition() {
        return position;
    }

    public String getHead_img() {
        return head_img;
    }
}
