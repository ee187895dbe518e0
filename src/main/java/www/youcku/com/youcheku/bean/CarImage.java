/*
 * Carries one image entry (title, name, src, thumb) and can be passed between Android components
 * as a Parcelable. writeToParcel flattens it, and CREATOR rebuilds it through the Parcel
 * constructor.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarImage implements Parcelable{
    private  String title;
    private  String name;
    private  String src;
    private  String thumb;


    /**
     * Leaves name, src and thumb null; Parcel string writes and reads carry null through, so such
     * an object still round-trips.
     */
    public CarImage(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getSrc() {
        return src;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in CarImage(Parcel), which is title, name,
        // src, thumb; swapping two lines here would swap those fields on the receiving side.
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(src);
        dest.writeString(thumb);

    }


    public CarImage(String title, String name, String src, String thumb) {
        this.title = title;
        this.name = name;
        this.src = src;
        this.thumb = thumb;
    }

    public CarImage(Parcel in) {
        title = in.readString();
        name = in.readString();
        src = in.readString();
        thumb = in.readString();
    }

    public static final Creator<CarImage> CREATOR = new Creator<CarImage>() {
        @Override
        public CarImage createFromParcel(Parcel in) {
            return new CarImage(in);
        }

        @Override
        public CarImage[] newArray(int size) {
            return new CarImage[size];
        }
    };
}
