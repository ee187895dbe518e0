/*
 * Models a paged list result in which msg, page, status and a String totalCount wrap a list of
 * DataDTO items. Only DataDTO is Parcelable, so single items can be written into a Parcel and
 * rebuilt from it, but the outer wrapper cannot. writeToParcel writes a DataDTO field by field,
 * and the Parcel constructor, which CREATOR calls, reads the values back in the same sequence.
 * getType is the one getter that changes a value, turning null into an empty string.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * This wrapper has no Parcelable support, so it cannot be put into a Parcel as a whole; only its
 * DataDTO elements can.
 */
public class PackingBidBean {

    private String msg;
    private int page;
    private int status;
    /**
     * totalCount is a String while page is an int, so comparing the two means parsing totalCount
     * first.
     */
    private String totalCount;
    /**
     * data is null until set and is returned as the same list reference it was set with.
     */
    private List<DataDTO> data;

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Parcel support covers all twenty fields, and each field also has a plain getter and setter.
     */
    public static class DataDTO implements Parcelable {

        private String allow_m;
        private String car_count;
        private String end_time;
        private String id;
        private long limit_time;
        private String max_price;
        private String member_id;
        private String my_price;
        private String notice;
        private String remark;
        private String reserve_price;
        private String start_date;
        private String start_time;
        private String starting_price;
        private int status;
        private String status_desc;
        private String title;
        private String type;
        private String type_desc;
        private List<String> pic_surface;

        // Read order must match writeToParcel
        public DataDTO(Parcel in) {
            // Declaring this constructor removes Java's implicit no-argument one, so plain code
            // can only build a DataDTO from a Parcel. The reads use typed calls that mirror the
            // writes: readInt for status at position 7, createStringArrayList for pic_surface at
            // 13 and readLong for limit_time at 18. Changing a type or position on one side only
            // shifts every later value out of place.
            id = in.readString();
            title = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            remark = in.readString();
            type = in.readString();
            status = in.readInt();
            starting_price = in.readString();
            reserve_price = in.readString();
            notice = in.readString();
            allow_m = in.readString();
            car_count = in.readString();
            // A list written with writeStringList comes back as a new ArrayList, and a null list
            // comes back as null, so getPic_surface can still return null after a round trip.
            pic_surface = in.createStringArrayList();
            status_desc = in.readString();
            type_desc = in.readString();
            max_price = in.readString();
            start_date = in.readString();
            limit_time = in.readLong();
            my_price = in.readString();
            member_id = in.readString();
        }

        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                // Delegates straight to the constructor, so the read sequence lives in one place.
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new DataDTO[size];
            }
        };

        public String getAllow_m() {
            return allow_m;
        }

        public String getCar_count() {
            return car_count;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public long getLimit_time() {
            return limit_time;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMy_price() {
            return my_price;
        }

        public String getNotice() {
            return notice;
        }

        public String getRemark() {
            return remark;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStarting_price() {
            return starting_price;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            // getType is the only getter in DataDTO that alters its field: a null type comes back
            // as an empty string, so callers can call equals on the result without a null check.
            // The field itself stays null, and writeToParcel writes the raw field, so the null
            // survives a round trip and getType maps it again after reading.
            String empty = "";
            if (type == null)
                return  empty;
            return type;
        }

        public String getType_desc() {
            return type_desc;
        }

        public List<String> getPic_surface() {
            return pic_surface;
        }

        public void setAllow_m(String allow_m) {
            this.allow_m = allow_m;
        }

        public void setCar_count(String car_count) {
            this.car_count = car_count;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLimit_time(long limit_time) {
            this.limit_time = limit_time;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMy_price(String my_price) {
            this.my_price = my_price;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReserve_price(String reserve_price) {
            this.reserve_price = reserve_price;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStarting_price(String starting_price) {
            this.starting_price = starting_price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_desc(String type_desc) {
            this.type_desc = type_desc;
        }

        public void setPic_surface(List<String> pic_surface) {
            this.pic_surface = pic_surface;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no value written is a file descriptor; every field goes out as a
            // string, int, long or string list.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Written in exactly the sequence the Parcel constructor reads, starting with id and
            // ending with member_id.
            parcel.writeString(id);
            parcel.writeString(title);
            parcel.writeString(start_time);
            parcel.writeString(end_time);
            parcel.writeString(remark);
            parcel.writeString(type);
            parcel.writeInt(status);
            parcel.writeString(starting_price);
            parcel.writeString(reserve_price);
            parcel.writeString(notice);
            parcel.writeString(allow_m);
            parcel.writeString(car_count);
            // The list is written as one entry, so it takes a single position (13) in the sequence
            // no matter how many strings it holds.
            parcel.writeStringList(pic_surface);
            parcel.writeString(status_desc);
            parcel.writeString(type_desc);
            parcel.writeString(max_price);
            parcel.writeString(start_date);
            // limit_time is written with writeLong to keep its full 64-bit range and must be read
            // back with readLong at the same position.
            parcel.writeLong(limit_time);
            parcel.writeString(my_price);
            parcel.writeString(member_id);

        }
    }
}
