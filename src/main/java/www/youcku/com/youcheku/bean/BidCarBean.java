/*
 * Holds one bid-listing car record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Almost every value is kept as a raw String, with no parsing or
 * number conversion. The exceptions are the int statusX and the long limit_time. The Parcel
 * constructor and writeToParcel form a matched pair: the CREATOR rebuilds an object by reading
 * values back in exactly the sequence writeToParcel wrote them. Two getters substitute a value
 * when the stored one is missing, so callers never receive null from those two.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import unnamed.StringUtil;

public class BidCarBean implements Parcelable {

    private String id;
    private String car_id;
    private String start_time;
    private String end_time;
    private String type;
    private String kilometre;
    private String location;
    private String plate_number;
    private String license_reg_date;
    private String type_name;
    private String status_desc;
    private String type_desc;
    private String view_num;
    private String my_price;
    /**
     * The JSON key "status" is bound to statusX by this annotation. Renaming the Java field is
     * harmless, but changing the annotation value breaks parsing of the status.
     */
    @SerializedName("status")
    private int statusX;
    private String starting_price;
    private String max_price;
    private String start_date;
    private String pic_surface_1;
    private String service_fee;
    private String hand_price;
    /**
     * This is the only long field. It travels through the parcel with writeLong/readLong, placed
     * between start_date and pic_surface_1.
     */
    private long limit_time;
    private String charge_free;
    private String bond_price;

    /**
     * Values are read in the exact order writeToParcel writes them, and that order is not the
     * field declaration order. For example, limit_time comes right after start_date, and
     * charge_free comes before service_fee. A new field must take the same slot in both methods;
     * otherwise every later value is read from the wrong position and with the wrong type.
     */
    public BidCarBean(Parcel in) {
        id = in.readString();
        car_id = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        type = in.readString();
        kilometre = in.readString();
        location = in.readString();
        plate_number = in.readString();
        license_reg_date = in.readString();
        type_name = in.readString();
        status_desc = in.readString();
        type_desc = in.readString();
        view_num = in.readString();
        my_price = in.readString();
        // The status is read as an int between my_price and starting_price, mirroring the writeInt
        // in writeToParcel.
        statusX = in.readInt();
        starting_price = in.readString();
        max_price = in.readString();
        start_date = in.readString();
        limit_time = in.readLong();
        pic_surface_1 = in.readString();
        charge_free = in.readString();
        service_fee = in.readString();
        hand_price = in.readString();
        bond_price = in.readString();
    }

    public String getBond_price() {
        return bond_price;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getCharge_free() {
        return charge_free;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getHand_price() {
        return hand_price;
    }

    public String getId() {
        return id;
    }

    public String getKilometre() {
        return kilometre;
    }

    public String getLicense_reg_date() {
        return license_reg_date;
    }

    public long getLimit_time() {
        return limit_time;
    }

    public String getLocation() {
        return location;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMy_price() {
        return my_price;
    }

    public String getPic_surface_1() {
        return pic_surface_1;
    }

    /**
     * When StringUtil.isEmpty reports the stored plate number as empty, the getter returns "-"
     * instead. The field itself is left unchanged, so writeToParcel still writes the original
     * value.
     */
    public String getPlate_number() {
        if (StringUtil.isEmpty(plate_number))
            return "-";
        return plate_number;
    }

    public String getService_fee() {
        return service_fee;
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

    public int getStatusX() {
        return statusX;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    /**
     * A null type comes back as "", so callers can compare or concatenate without a null check. A
     * non-null value, including an empty one, is returned unchanged.
     */
    public String getType() {
        if (type == null)
            return "";
        return type;
    }

    public String getType_desc() {
        return type_desc;
    }

    public String getType_name() {
        return type_name;
    }

    public String getView_num() {
        return view_num;
    }

    public void setBond_price(String bond_price) {
        this.bond_price = bond_price;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setCharge_free(String charge_free) {
        this.charge_free = charge_free;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setHand_price(String hand_price) {
        this.hand_price = hand_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public void setLicense_reg_date(String license_reg_date) {
        this.license_reg_date = license_reg_date;
    }

    public void setLimit_time(long limit_time) {
        this.limit_time = limit_time;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMy_price(String my_price) {
        this.my_price = my_price;
    }

    public void setPic_surface_1(String pic_surface_1) {
        this.pic_surface_1 = pic_surface_1;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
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

    public void setStatusX(int statusX) {
        this.statusX = statusX;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    /**
     * Android finds this static CREATOR field by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<BidCarBean> CREATOR = new Creator<BidCarBean>() {
        @Override
        public BidCarBean createFromParcel(Parcel in) {
            return new BidCarBean(in);
        }

        @Override
        public BidCarBean[] newArray(int size) {
            return new BidCarBean[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors, which holds because only strings and
     * numbers are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used. Null strings are written as-is, since Parcel.writeString
     * accepts null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(car_id);
        parcel.writeString(start_time);
        parcel.writeString(end_time);
        parcel.writeString(type);
        parcel.writeString(kilometre);
        parcel.writeString(location);
        parcel.writeString(plate_number);
        parcel.writeString(license_reg_date);
        parcel.writeString(type_name);
        parcel.writeString(status_desc);
        parcel.writeString(type_desc);
        parcel.writeString(view_num);
        parcel.writeString(my_price);
        parcel.writeInt(statusX);
        parcel.writeString(starting_price);
        parcel.writeString(max_price);
        parcel.writeString(start_date);
        parcel.writeLong(limit_time);
        parcel.writeString(pic_surface_1);
        parcel.writeString(charge_free);
        parcel.writeString(service_fee);
        parcel.writeString(hand_price);
        parcel.writeString(bond_price);
    }
}
