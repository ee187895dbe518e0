/*
 * Describes a titled group of pictures that can be passed between Android components in a Parcel.
 * TransferInfoBean writes its title and then its picBean list, and picBean writes five strings, an
 * int and a Uri in a fixed order. Each class's Parcel constructor reads in exactly the order its
 * writeToParcel wrote, and each CREATOR calls that constructor, so a new field has to go in at the
 * same position on both sides. The Uri is the only nested Parcelable inside picBean.
 */
package www.youcku.com.youcheku.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TransferInfoBean implements android.os.Parcelable {
    private String title;
    private List<picBean> pics;

    /**
     * Leaves title null until setTitle is called; a null title is written and read back as null.
     */
    public TransferInfoBean(List<picBean> pics) {
        this.pics = pics;
    }

    public List<picBean> getPics() {
        return pics;
    }

    public String getTitle() {
        return title;
    }

    public void setPics(List<picBean> pics) {
        this.pics = pics;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because neither class holds file descriptors in its parcelled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList writes the length first, using -1 for a null list, so a null pics comes
        // back as null and an empty one as an empty list.
        dest.writeTypedList(this.pics);
    }

    public TransferInfoBean(Parcel in) {
        this.title = in.readString();
        // Must follow readString to match the write order; picBean.CREATOR rebuilds each element
        // through picBean(Parcel).
        this.pics = in.createTypedArrayList(picBean.CREATOR);
    }

    public static final Parcelable.Creator<TransferInfoBean> CREATOR = new Parcelable.Creator<TransferInfoBean>() {
        @Override
        public TransferInfoBean createFromParcel(Parcel source) {
            return new TransferInfoBean(source);
        }

        @Override
        public TransferInfoBean[] newArray(int size) {
            return new TransferInfoBean[size];
        }
    };

    public static class picBean implements Parcelable {
        private String picName;
        private String lock;
        private String path;
        private String name;
        private String key;
        private int underlay;
        private Uri uri;

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public int getUnderlay() {
            return underlay;
        }

        public void setUnderlay(int underlay) {
            this.underlay = underlay;
        }

        /**
         * Leaves picName, lock and uri null and underlay at 0.
         */
        public picBean(String path, String name,String key) {
            this.path = path;
            this.name = name;
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getLock() {
            return lock;
        }

        public void setLock(String lock) {
            this.lock = lock;
        }

        public String getPath() {
            return path;
        }

        public String getName() {
            return name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The parameter order here (picName before lock) differs from the Parcel order, where lock
         * is written before picName; the Parcel reader follows the Parcel order, not this
         * constructor's.
         */
        public picBean(String path, String name, String key, String picName, String lock, int underlay) {
            this.path = path;
            this.name = name;
            this.key = key;
            this.picName = picName;
            this.lock = lock;
            this.underlay = underlay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
            dest.writeString(this.name);
            dest.writeString(this.key);
            dest.writeString(this.lock);
            dest.writeString(this.picName);
            dest.writeInt(this.underlay);
            // must mirror the read in picBean(Parcel)
            dest.writeParcelable(this.uri, flags);
        }

        public picBean(Parcel in) {
            this.path = in.readString();
            this.name = in.readString();
            this.key = in.readString();
            this.lock = in.readString();
            this.picName = in.readString();
            this.underlay = in.readInt();
            // Passing Uri's class loader lets readParcelable find the Uri creator, and a null uri
            // written by writeParcelable reads back as null.
            this.uri = in.readParcelable(Uri.class.getClassLoader());
        }

        public static final Parcelable.Creator<picBean> CREATOR = new Parcelable.Creator<picBean>() {
            @Override
            public picBean createFromParcel(Parcel source) {
                return new picBean(source);
            }
         
            @Override
            public picBean[] newArray(int size) {
                return new picBean[size];
            }
        };
    }
}
