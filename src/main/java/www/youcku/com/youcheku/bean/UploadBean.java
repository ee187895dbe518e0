/*
 * Holds one upload item, made of a URL, a name, a key and key_name, an optional Uri and an
 * uploaded flag, and lets it travel as an Android Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, and CREATOR is what the framework calls to
 * rebuild an instance.
 */
package www.youcku.com.youcheku.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class UploadBean implements Parcelable {
    private String url;
    private String name;
    private String key;
    private String key_name;
    private Uri uri;

    private boolean isUpload;

    public UploadBean(){

    }

    /**
     * Never returns null: an unset key comes back as "", but the raw null is what gets parceled.
     */
    public String getKey() {
        return key == null ? "" : key;
    }

    public String getKey_name() {
        return key_name;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(name);
        parcel.writeString(key);
        parcel.writeString(key_name);
        parcel.writeParcelable(uri, i);
        parcel.writeByte((byte) (isUpload ? 1 : 0)); //if myBoolean == true, byte == 1
    }

    /**
     * 使用从Parcel容器中读取传递数据值，封装成UploadBean对象返回逻辑层
     */
    public static final Parcelable.Creator<UploadBean> CREATOR = new Creator<UploadBean>() {
        @Override
        public UploadBean createFromParcel(Parcel parcel) {
            return new UploadBean(parcel);
        }

        @Override
        public UploadBean[] newArray(int i) {
            return new UploadBean[i];
        }
    };

    /**
     * Reads the fields back in write order, using Uri's class loader for the Parcelable Uri.
     */
    public UploadBean(Parcel parcel) {
        url = parcel.readString();
        name = parcel.readString();
        key = parcel.readString();
        key_name = parcel.readString();
        uri = parcel.readParcelable(Uri.class.getClassLoader());
        isUpload = parcel.readByte() != 0;//myBoolean == true if byte != 0
    }

    /**
     * Leaves key, key_name and uri null and isUpload false.
     */
    public UploadBean(String url, String name) {
        this.url = url;
        this.name = name;
    }


}
