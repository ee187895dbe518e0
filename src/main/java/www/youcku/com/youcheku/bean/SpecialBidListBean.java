package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A special session's car list, as the socket sends it ("special_auction_list") and as the session
 * screen loads it: the session's title, its type and its cars. The session screen hands it to the
 * poster screen as a Parcelable (title, type and cars).
 */
public class SpecialBidListBean extends BaseSocketDataBean implements Parcelable {
    private String title;
    private String type;
    private List<BidCarBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<BidCarBean> getData() {
        return data;
    }

    public void setData(List<BidCarBean> data) {
        this.data = data;
    }

    public SpecialBidListBean() {
    }

    protected SpecialBidListBean(Parcel in) {
        title = in.readString();
        type = in.readString();
        data = in.createTypedArrayList(BidCarBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpecialBidListBean> CREATOR = new Creator<SpecialBidListBean>() {
        @Override
        public SpecialBidListBean createFromParcel(Parcel in) {
            return new SpecialBidListBean(in);
        }

        @Override
        public SpecialBidListBean[] newArray(int size) {
            return new SpecialBidListBean[size];
        }
    };
}
