/*
 * Holds one auction listing as 35 fields, 34 as text and one long, so it can travel between
 * Android components. Most getters return the stored field as it is. getStatus and getType turn
 * null into an empty string, and getHand_price turns an empty value into "0". writeToParcel and
 * the Parcel constructor write and read the fields in one fixed sequence, and CREATOR ties them
 * together for Android's unparceling. The fallbacks live only in those three getters, so a null
 * field is still written as null and comes back null.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringUtil;

/**
 * Implementing Parcelable lets the whole record be flattened into a Parcel and rebuilt from it,
 * which is how Android carries objects through Bundles and Intents.
 */
public class AcutionBean implements Parcelable {
    /**
     * Every String field starts as null and stays null until a setter or the Parcel constructor
     * fills it; the class itself checks no format or range.
     */
    private String id;
    private String special_id; // 专场id
    private String car_id;  //车辆id
    private String charge_free; //免佣金
    private String status; //状态
    private String add_time;
    private String record_id; //竞拍编号
    private String remark;  //备注
    private String type;  //0时间  1 模式拍
    private String open_reserve_price; //公开底价  0未公开  >0已公开
    private String reserve_price;
    private String start_time;
    private String end_time;
    private String bond_price; //保证金
    private String min_add_price; //加价单位
    private String service_type; //0固定服务费 1百分比
    private String charge_type; // 拍卖佣金
    private String service_fee;  //服务费
    private String hand_price;   //当前价格
    private String starting_price; //起拍价
    private String file_transfer_type; //证件过户方式 0自主过户 1代办过户
    private String invoic_require;  //发票要求 0不开发票 1普票 2增票
    private String upper_limit; //上牌限制
    private String lower_limit; //过户限制
    private String is_order; //是否支持交付订单 1是 0否
    private String voucher_str; //车辆凭证
    private String transfer_deadline; //预计过户时间
    private String location; // 所在地
    private String plate_number;
    private String type_name;
    private String max_price; //最高价
    private String my_price; // 我的出价
    private String resave_price; //保留价  0未添加  >0隐藏
    /**
     * This is the only primitive field, so it defaults to 0 rather than null and is moved with
     * writeLong and readLong instead of the string calls used for all the others.
     */
    private long show_time_desc;
    private String status_desc;


    /**
     * Unlike getStatus, getType and getHand_price, this and the other plain getters return the
     * field directly, so they yield null for any value that was never set.
     */
    public String getId() {
        return id;
    }

    public String getSpecial_id() {
        return special_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getCharge_free() {
        return charge_free;
    }

    /**
     * A null status comes back as "", so a caller can compare the result with a literal without a
     * null check. For example, an unset status gives "" and "2" gives "2".
     */
    public String getStatus() {
        if(status == null){
            return "";
        }else {
            return status;
        }
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Same null guard as getStatus: an unset type reads as "", while the field itself stays null
     * and is parceled as null.
     */
    public String getType() {
        if(type == null){
            return "";
        }else {
            return type;
        }
    }

    public String getOpen_reserve_price() {
        return open_reserve_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getBond_price() {
        return bond_price;
    }

    public String getMin_add_price() {
        return min_add_price;
    }

    public String getService_type() {
        return service_type;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public String getService_fee() {
        return service_fee;
    }

    /**
     * The fallback depends on StringUtil.isEmpty. For example, a field holding "" reads as "0",
     * while "15800" is returned unchanged. Only the value handed out is replaced; the stored field
     * keeps its empty value.
     */
    public String getHand_price() {
        if(StringUtil.isEmpty(hand_price)){
            return "0";
        }else {
            return hand_price;
        }
    }

    public String getStarting_price() {
        return starting_price;
    }

    public String getFile_transfer_type() {
        return file_transfer_type;
    }

    public String getInvoic_require() {
        return invoic_require;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public String getLower_limit() {
        return lower_limit;
    }

    public String getIs_order() {
        return is_order;
    }

    public String getVoucher_str() {
        return voucher_str;
    }

    public String getTransfer_deadline() {
        return transfer_deadline;
    }

    public String getLocation() {
        return location;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getType_name() {
        return type_name;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMy_price() {
        return my_price;
    }

    public String getResave_price() {
        return resave_price;
    }

    public long getShow_time_desc() {
        return show_time_desc;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    /**
     * The setters store what they are given without trimming or checks, so setting status or type
     * back to null makes their getters return "" again.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setCharge_free(String charge_free) {
        this.charge_free = charge_free;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOpen_reserve_price(String open_reserve_price) {
        this.open_reserve_price = open_reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setBond_price(String bond_price) {
        this.bond_price = bond_price;
    }

    public void setMin_add_price(String min_add_price) {
        this.min_add_price = min_add_price;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public void setHand_price(String hand_price) {
        this.hand_price = hand_price;
    }

    public void setStarting_price(String starting_price) {
        this.starting_price = starting_price;
    }

    public void setFile_transfer_type(String file_transfer_type) {
        this.file_transfer_type = file_transfer_type;
    }

    public void setInvoic_require(String invoic_require) {
        this.invoic_require = invoic_require;
    }

    public void setUpper_limit(String upper_limit) {
        this.upper_limit = upper_limit;
    }

    public void setLower_limit(String lower_limit) {
        this.lower_limit = lower_limit;
    }

    public void setIs_order(String is_order) {
        this.is_order = is_order;
    }

    public void setVoucher_str(String voucher_str) {
        this.voucher_str = voucher_str;
    }

    public void setTransfer_deadline(String transfer_deadline) {
        this.transfer_deadline = transfer_deadline;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMy_price(String my_price) {
        this.my_price = my_price;
    }

    public void setResave_price(String resave_price) {
        this.resave_price = resave_price;
    }

    public void setShow_time_desc(long show_time_desc) {
        this.show_time_desc = show_time_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is a contract with the Parcel constructor: each value is read back purely
     * by position, so reordering, adding or removing a line here without the same change there
     * would shift every later field. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.special_id);
        dest.writeString(this.car_id);
        dest.writeString(this.charge_free);
        dest.writeString(this.status);
        dest.writeString(this.add_time);
        dest.writeString(this.record_id);
        dest.writeString(this.remark);
        dest.writeString(this.type);
        dest.writeString(this.open_reserve_price);
        dest.writeString(this.reserve_price);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.bond_price);
        dest.writeString(this.min_add_price);
        dest.writeString(this.service_type);
        dest.writeString(this.charge_type);
        dest.writeString(this.service_fee);
        dest.writeString(this.hand_price);
        dest.writeString(this.starting_price);
        dest.writeString(this.file_transfer_type);
        dest.writeString(this.invoic_require);
        dest.writeString(this.upper_limit);
        dest.writeString(this.lower_limit);
        dest.writeString(this.is_order);
        dest.writeString(this.voucher_str);
        dest.writeString(this.transfer_deadline);
        dest.writeString(this.location);
        dest.writeString(this.plate_number);
        dest.writeString(this.type_name);
        dest.writeString(this.max_price);
        dest.writeString(this.my_price);
        dest.writeString(this.resave_price);
        // The long goes in between resave_price and status_desc; reading it with anything other
        // than readLong at the same position would corrupt status_desc.
        dest.writeLong(this.show_time_desc);
        dest.writeString(this.status_desc);
    }

    /**
     * The no-argument constructor leaves every string null and show_time_desc at 0, so the
     * null-guarding getters matter most for objects built this way and only partly filled.
     */
    public AcutionBean() {
    }

    /**
     * The constructor reads the fields in exactly the sequence writeToParcel wrote them. A new
     * field has to be inserted at the matching position in both methods.
     */
    public AcutionBean(Parcel in) {
        this.id = in.readString();
        this.special_id = in.readString();
        this.car_id = in.readString();
        this.charge_free = in.readString();
        this.status = in.readString();
        this.add_time = in.readString();
        this.record_id = in.readString();
        this.remark = in.readString();
        this.type = in.readString();
        this.open_reserve_price = in.readString();
        this.reserve_price = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.bond_price = in.readString();
        this.min_add_price = in.readString();
        this.service_type = in.readString();
        this.charge_type = in.readString();
        this.service_fee = in.readString();
        this.hand_price = in.readString();
        this.starting_price = in.readString();
        this.file_transfer_type = in.readString();
        this.invoic_require = in.readString();
        this.upper_limit = in.readString();
        this.lower_limit = in.readString();
        this.is_order = in.readString();
        this.voucher_str = in.readString();
        this.transfer_deadline = in.readString();
        this.location = in.readString();
        this.plate_number = in.readString();
        this.type_name = in.readString();
        this.max_price = in.readString();
        this.my_price = in.readString();
        this.resave_price = in.readString();
        // This mirrors the writeLong call and must stay at this position, between resave_price and
        // status_desc.
        this.show_time_desc = in.readLong();
        this.status_desc = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild Parcelable objects, so
     * renaming it or making it non-static would break unparceling.
     */
    public static final Creator<AcutionBean> CREATOR = new Creator<AcutionBean>() {
        @Override
        public AcutionBean createFromParcel(Parcel source) {
            // All the reading is delegated to the Parcel constructor, so the field sequence is
            // defined in a single place on the read side.
            return new AcutionBean(source);
        }

        @Override
        public AcutionBean[] newArray(int size) {
            // This returns an array of the requested length whose slots are all null; Android
            // fills them in afterwards.
            return new AcutionBean[size];
        }
    };
}
