/*
 * Holds the detail of a bid order in two parts: one OrderDataBean with order-level fields, and a
 * list of CarsDataBean entries. An integer status sits beside them. Every field is plain state
 * reached only through its getter and setter; nothing here computes, checks or converts values, so
 * amounts, ids and times stay as strings for callers to parse. Only CarsDataBean can cross an
 * Android Parcel: writeToParcel and the Parcel constructor must visit the same fields in the same
 * order, and CREATOR is how the platform rebuilds instances. OrderDataBean and the outer class do
 * not implement Parcelable.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Setters store references exactly as given. A list passed to setCars_data is therefore shared
 * with the caller, and later changes to that list show through getCars_data.
 */
public class BidOrderDetailBean {

    /**
     * Null until setOrder_data is called; no default instance is ever created, so callers must
     * check for null before reading order fields.
     */
    private OrderDataBean order_data;
    /**
     * May be null or empty, and nothing in this class guards against either, so loops over it need
     * a check first.
     */
    private List<CarsDataBean> cars_data;

    /**
     * Integer status of the whole object, separate from the String status fields inside
     * OrderDataBean and CarsDataBean; an unset value reads as 0.
     */
    private int status;

    /**
     * Order-level fields. This class does not implement Parcelable, so unlike CarsDataBean it
     * cannot be put into a Parcel as it stands.
     */
    public static class OrderDataBean {

        /**
         * Times, ids, amounts and fees in this class are kept as String, so summing fees or
         * comparing amounts needs parsing by the caller. Each such field starts as null.
         */
        private String add_time;

        private String buyer_id;

        /**
         * One of only two int fields here, so it reads 0 rather than null when never set.
         */
        private int car_total_count;

        private String cars_price;

        private String cars_total_amount;

        private String conc;

        private String conc_total_amount;

        /**
         * contract_no and contract_no_ are independent fields with their own accessors; setting
         * one leaves the other unchanged.
         */
        private String contract_no;
        private String contract_no_;
        /**
         * curator_info and second_curator_info are set separately from curator_id and
         * second_curator_id further down, and nothing keeps the info and id fields consistent with
         * each other.
         */
        private String curator_info;
        private String second_curator_info;

        private String discount;

        private String member_mobile;


        private String member_realname;

        private String order_id;

        private String order_no;

        private String order_total_amount;

        private String order_type;

        private String organ_id;
        private String organ_name;

        private String paied_total_amount;

        private String pay_type;

        private String realname;

        private String remark;
        private String tel;

        private String total_delivery_fee;

        private String total_hand_fee;

        private String total_mention_fee;

        private String total_other_fee;

        private String total_service_fee;

        private String type;

        private String curator_id;

        private String second_curator_id;

        /**
         * A String here, while the outer class keeps its status as int; comparing the two needs a
         * conversion.
         */
        private String status;

        /**
         * is_curator_desc, is_curator and is_gray are Strings, not booleans, so any test on them
         * is a string comparison made by the caller.
         */
        private String is_curator_desc;
        private String is_curator;
        private String is_gray;

        /**
         * contract_status_name and contract_status are set independently, so the name can disagree
         * with the numeric code if only one setter is called.
         */
        private String contract_status_name;

        /**
         * Defaults to 0 when never set, which cannot be told apart from a stored 0.
         */
        private int contract_status;

        private String sign_type;
        /**
         * A plain String, not a date type; its format is whatever the setter was given.
         */
        private String sign_date;
        /**
         * Stored as given, with no check that it is a usable address.
         */
        private String pdf_url;
        private String service_tel;

        private String status_desc;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        /**
         * Returns 0 both for a count that was never set and for a real count of zero.
         */
        public int getCar_total_count() {
            return car_total_count;
        }

        public void setCar_total_count(int car_total_count) {
            this.car_total_count = car_total_count;
        }

        public String getCars_price() {
            return cars_price;
        }

        public void setCars_price(String cars_price) {
            this.cars_price = cars_price;
        }

        public String getCars_total_amount() {
            return cars_total_amount;
        }

        public void setCars_total_amount(String cars_total_amount) {
            this.cars_total_amount = cars_total_amount;
        }

        public String getConc() {
            return conc;
        }

        public void setConc(String conc) {
            this.conc = conc;
        }

        public String getConc_total_amount() {
            return conc_total_amount;
        }

        public void setConc_total_amount(String conc_total_amount) {
            this.conc_total_amount = conc_total_amount;
        }

        /**
         * Reads only contract_no and never contract_no_, which has its own getter further down.
         */
        public String getContract_no() {
            return contract_no;
        }

        public void setContract_no(String contract_no) {
            this.contract_no = contract_no;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }

        public String getMember_realname() {
            return member_realname;
        }

        public void setMember_realname(String member_realname) {
            this.member_realname = member_realname;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_total_amount() {
            return order_total_amount;
        }

        public void setOrder_total_amount(String order_total_amount) {
            this.order_total_amount = order_total_amount;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getPaied_total_amount() {
            return paied_total_amount;
        }

        public void setPaied_total_amount(String paied_total_amount) {
            this.paied_total_amount = paied_total_amount;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTotal_delivery_fee() {
            return total_delivery_fee;
        }

        public void setTotal_delivery_fee(String total_delivery_fee) {
            this.total_delivery_fee = total_delivery_fee;
        }

        public String getTotal_hand_fee() {
            return total_hand_fee;
        }

        public void setTotal_hand_fee(String total_hand_fee) {
            this.total_hand_fee = total_hand_fee;
        }

        public String getTotal_mention_fee() {
            return total_mention_fee;
        }

        public void setTotal_mention_fee(String total_mention_fee) {
            this.total_mention_fee = total_mention_fee;
        }

        public String getTotal_other_fee() {
            return total_other_fee;
        }

        public void setTotal_other_fee(String total_other_fee) {
            this.total_other_fee = total_other_fee;
        }

        public String getTotal_service_fee() {
            return total_service_fee;
        }

        public void setTotal_service_fee(String total_service_fee) {
            this.total_service_fee = total_service_fee;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCurator_info() {
            return curator_info;
        }

        public void setCurator_info(String curator_info) {
            this.curator_info = curator_info;
        }

        public String getCurator_id() {
            return curator_id;
        }

        public void setCurator_id(String curator_id) {
            this.curator_id = curator_id;
        }

        public String getSecond_curator_id() {
            return second_curator_id;
        }

        public void setSecond_curator_id(String second_curator_id) {
            this.second_curator_id = second_curator_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSecond_curator_info() {
            return second_curator_info;
        }

        public void setSecond_curator_info(String second_curator_info) {
            this.second_curator_info = second_curator_info;
        }

        /**
         * Reads the trailing-underscore field, which is separate from the one returned by
         * getContract_no.
         */
        public String getContract_no_() {
            return contract_no_;
        }

        public void setContract_no_(String contract_no_) {
            this.contract_no_ = contract_no_;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getIs_curator_desc() {
            return is_curator_desc;
        }

        public void setIs_curator_desc(String is_curator_desc) {
            this.is_curator_desc = is_curator_desc;
        }

        public String getIs_curator() {
            return is_curator;
        }

        public void setIs_curator(String is_curator) {
            this.is_curator = is_curator;
        }

        public String getContract_status_name() {
            return contract_status_name;
        }

        public void setContract_status_name(String contract_status_name) {
            this.contract_status_name = contract_status_name;
        }

        /**
         * Unlike getContract_status_name, this returns a primitive, so it can never be null.
         */
        public int getContract_status() {
            return contract_status;
        }

        public void setContract_status(int contract_status) {
            this.contract_status = contract_status;
        }

        public String getIs_gray() {
            return is_gray;
        }

        public void setIs_gray(String is_gray) {
            this.is_gray = is_gray;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public String getSign_date() {
            return sign_date;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

        public String getPdf_url() {
            return pdf_url;
        }

        public void setPdf_url(String pdf_url) {
            this.pdf_url = pdf_url;
        }

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }
    }

    /**
     * Car-level fields that can be written to and rebuilt from an Android Parcel. Because a
     * constructor taking a Parcel is declared, Java supplies no implicit no-argument constructor,
     * so code can only create instances from a Parcel, either directly or through CREATOR.
     */
    public static class CarsDataBean implements Parcelable {
        /**
         * Every field here except information_st is a String and starts as null.
         * Parcel.writeString accepts null and readString returns it, so a null field comes back as
         * null after a round trip.
         */
        private String auction_id;

        private String car_order_id;
        private String amount_paid;

        private String order_id;

        private String car_id;

        private String deal_price;

        private String status;

        private String mention_fee;

        private String service_charge;

        /**
         * Each *_belong field sits beside its fee and is set separately; nothing here checks that
         * a fee has a matching belong value.
         */
        private String mention_fee_belong;

        private String delivery_fee;

        private String delivery_fee_belong;

        private String other_fee;

        private String other_fee_belong;

        private String remaining_allocation_amount;

        private String car_contract;
        private String car_contract_url;

        /**
         * information_status is a String and information_st an int; they are separate fields with
         * separate accessors, and nothing links their values.
         */
        private String information_status;

        private String car_status;

        private String transfer_certify;

        private String plate_number;

        private String vin;

        private String type_name;

        private String pic_main;

        private String sign_status;

        private String hand_price;

        private String coupon_price;

        private String is_deposit;

        private String location;

        private String re_detection_id;

        private String detection_id;

        /**
         * The only int field. It is declared last, but it is written and read as the 19th value,
         * right after information_status, so its place in the Parcel does not follow declaration
         * order.
         */
        private int information_st;


        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getCar_order_id() {
            return car_order_id;
        }

        public void setCar_order_id(String car_order_id) {
            this.car_order_id = car_order_id;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public String getService_charge() {
            return service_charge;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public String getMention_fee_belong() {
            return mention_fee_belong;
        }

        public void setMention_fee_belong(String mention_fee_belong) {
            this.mention_fee_belong = mention_fee_belong;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public String getDelivery_fee_belong() {
            return delivery_fee_belong;
        }

        public void setDelivery_fee_belong(String delivery_fee_belong) {
            this.delivery_fee_belong = delivery_fee_belong;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }

        public String getOther_fee_belong() {
            return other_fee_belong;
        }

        public void setOther_fee_belong(String other_fee_belong) {
            this.other_fee_belong = other_fee_belong;
        }

        public String getRemaining_allocation_amount() {
            return remaining_allocation_amount;
        }

        public void setRemaining_allocation_amount(String remaining_allocation_amount) {
            this.remaining_allocation_amount = remaining_allocation_amount;
        }

        public String getCar_contract() {
            return car_contract;
        }

        public void setCar_contract(String car_contract) {
            this.car_contract = car_contract;
        }

        public String getCar_contract_url() {
            return car_contract_url;
        }

        public void setCar_contract_url(String car_contract_url) {
            this.car_contract_url = car_contract_url;
        }

        public String getInformation_status() {
            return information_status;
        }

        public void setInformation_status(String information_status) {
            this.information_status = information_status;
        }

        public String getCar_status() {
            return car_status;
        }

        public void setCar_status(String car_status) {
            this.car_status = car_status;
        }

        public String getTransfer_certify() {
            return transfer_certify;
        }

        public void setTransfer_certify(String transfer_certify) {
            this.transfer_certify = transfer_certify;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getPic_main() {
            return pic_main;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public String getSign_status() {
            return sign_status;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public String getHand_price() {
            return hand_price;
        }

        public void setHand_price(String hand_price) {
            this.hand_price = hand_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getIs_deposit() {
            return is_deposit;
        }

        public void setIs_deposit(String is_deposit) {
            this.is_deposit = is_deposit;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getRe_detection_id() {
            return re_detection_id;
        }

        public void setRe_detection_id(String re_detection_id) {
            this.re_detection_id = re_detection_id;
        }

        public String getDetection_id() {
            return detection_id;
        }

        public void setDetection_id(String detection_id) {
            this.detection_id = detection_id;
        }

        /**
         * Returns 0 when the value was never set or was read as 0 from a Parcel.
         */
        public int getInformation_st() {
            return information_st;
        }

        public void setInformation_st(int information_st) {
            this.information_st = information_st;
        }

        /**
         * Returns 0 because no field is a file descriptor; a Parcelable holding one would report
         * Parcelable.CONTENTS_FILE_DESCRIPTOR instead.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field, 31 strings and one int, and the order of these calls is the whole
         * format. The Parcel constructor reads values by position only, so adding, removing or
         * moving a write without the same change there shifts every later value. For example, one
         * extra string written after location would make re_detection_id read that value and
         * detection_id read what was meant for re_detection_id. The flags argument is not
         * consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(auction_id);
            dest.writeString(car_order_id);
            dest.writeString(amount_paid);
            dest.writeString(order_id);
            dest.writeString(car_id);
            dest.writeString(deal_price);
            dest.writeString(status);
            dest.writeString(mention_fee);
            dest.writeString(service_charge);
            dest.writeString(mention_fee_belong);
            dest.writeString(delivery_fee);
            dest.writeString(delivery_fee_belong);
            dest.writeString(other_fee);
            dest.writeString(other_fee_belong);
            dest.writeString(remaining_allocation_amount);
            dest.writeString(car_contract);
            dest.writeString(car_contract_url);
            dest.writeString(information_status);
            // Written between information_status and car_status; the constructor reads it at the
            // same position with readInt, and the write and read types must match.
            dest.writeInt(information_st);
            dest.writeString(car_status);
            dest.writeString(transfer_certify);
            dest.writeString(plate_number);
            dest.writeString(vin);
            dest.writeString(type_name);
            dest.writeString(pic_main);
            dest.writeString(sign_status);
            dest.writeString(hand_price);
            dest.writeString(coupon_price);
            dest.writeString(is_deposit);
            dest.writeString(location);

            // These last two writes must stay the last two reads in the constructor, in this
            // order.
            dest.writeString(re_detection_id);
            dest.writeString(detection_id);
        }

        /**
         * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
         * Parcel carries no field names, so a mismatch in order or type assigns values to the
         * wrong fields instead of failing by name.
         */
        public CarsDataBean(Parcel p) {
            auction_id = p.readString();
            car_order_id = p.readString();
            amount_paid = p.readString();
            order_id = p.readString();
            car_id = p.readString();

            deal_price = p.readString();
            status = p.readString();
            mention_fee = p.readString();
            service_charge = p.readString();
            mention_fee_belong = p.readString();

            delivery_fee = p.readString();
            delivery_fee_belong = p.readString();
            other_fee = p.readString();
            other_fee_belong = p.readString();
            remaining_allocation_amount = p.readString();


            car_contract = p.readString();
            car_contract_url = p.readString();
            information_status = p.readString();
            // readInt here matches writeInt at the same position. Reading this slot with
            // readString instead would misalign every field after it.
            information_st = p.readInt();
            car_status = p.readString();
            transfer_certify = p.readString();

            plate_number = p.readString();
            vin = p.readString();
            type_name = p.readString();
            pic_main = p.readString();
            sign_status = p.readString();

            hand_price = p.readString();
            coupon_price = p.readString();
            is_deposit = p.readString();
            location = p.readString();
            re_detection_id = p.readString();

            // The last read, matching the last write in writeToParcel; both methods touch 32
            // values in total.
            detection_id = p.readString();
        }

        /**
         * The public static CREATOR field that the Android Parcelable contract requires. The
         * platform uses it to rebuild CarsDataBean objects, or arrays and lists of them, when they
         * are read back from a Parcel, for example one carried in an Intent or Bundle.
         */
        public static final Parcelable.Creator<CarsDataBean> CREATOR = new Parcelable.Creator<CarsDataBean>() {

            @Override
            public CarsDataBean createFromParcel(Parcel p) {
                // Delegates to the Parcel constructor, so the read order is defined in one place
                // only.
                return new CarsDataBean(p);
            }

            @Override
            public CarsDataBean[] newArray(int size) {
                return new CarsDataBean[size];
            }
        };

    }

    /**
     * May return null when no order data was set.
     */
    public OrderDataBean getOrder_data() {
        return order_data;
    }

    public void setOrder_data(OrderDataBean order_data) {
        this.order_data = order_data;
    }

    /**
     * Returns the same list reference that setCars_data stored, not a copy, so changes made
     * through it affect this object.
     */
    public List<CarsDataBean> getCars_data() {
        return cars_data;
    }

    public void setCars_data(List<CarsDataBean> cars_data) {
        this.cars_data = cars_data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
