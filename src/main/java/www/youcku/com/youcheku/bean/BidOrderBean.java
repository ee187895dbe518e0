/*
 * Holds a paged list of orders as nested plain data objects: BidOrderBean keeps page-level values
 * and a list of OrderDataBean, and each OrderDataBean keeps order-level values and a list of
 * CarInfoBean. Every getter returns its field as stored and every setter replaces it, with no
 * validation, parsing or copying, so amounts, counts and times that are kept as String stay text
 * here and any arithmetic on them must parse them elsewhere. Only CarInfoBean implements
 * Parcelable: writeToParcel and the Parcel constructor move its 29 fields in one fixed sequence,
 * so the two must be changed together.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level holder whose only behaviour is getting and setting; it declares no constructor, so the
 * implicit no-argument one leaves every field at its Java default until a setter runs.
 */
public class BidOrderBean {

    /**
     * Kept as an int and read back unchanged, defaulting to 0 when never set; OrderDataBean and
     * CarInfoBean each keep their own status as a String, so the three are not interchangeable
     * without conversion.
     */
    private int status;
    private String msg;
    /**
     * Stored as text even though the name suggests a count; nothing in this class converts it, so
     * a caller wanting a number must parse it and handle null or non-numeric text itself.
     */
    private String count_order;
    private String uid;
    /**
     * Plain int with default 0; the class never checks it against the number of entries in
     * order_data.
     */
    private int page;
    /**
     * Null until setOrder_data is called, so callers iterating it need a null check; an empty list
     * and a null list are distinct states here.
     */
    private List<OrderDataBean> order_data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCount_order() {
        return count_order;
    }

    public String getUid() {
        return uid;
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns the list reference itself rather than a copy, so adding or removing items through
     * the returned list changes this bean's contents.
     */
    public List<OrderDataBean> getOrder_data() {
        return order_data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCount_order(String count_order) {
        this.count_order = count_order;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Stores the given reference directly; later changes made by the caller to that list show
     * through getOrder_data, and passing null clears it.
     */
    public void setOrder_data(List<OrderDataBean> order_data) {
        this.order_data = order_data;
    }

    /**
     * Static nested class, so instances need no enclosing BidOrderBean and can be created and
     * passed around on their own. Like its parent it is not Parcelable; only the CarInfoBean
     * entries it holds can be written to a Parcel.
     */
    public static class OrderDataBean {

        private String add_time;
        private String car_total_count;
        private String cars_price;
        private String conc;
        /**
         * The one int field in this class, so it defaults to 0 when unset, while every String
         * sibling defaults to null.
         */
        private int contract_status;
        private String discount;
        private String order_id;
        private String order_no;
        private String order_remaining_time;
        private String order_total_amount;
        private String order_type;
        private String organ_id;
        private String paied_total_amount;
        /**
         * A String here, unlike the int status of BidOrderBean, so comparisons against it must use
         * equals with text values, and it may be null.
         */
        private String status;
        private String status_desc;
        private String total_conc_amount;
        private String type;
        /**
         * Like order_data above, null until set and returned by reference by getCar_info, so edits
         * through that list alter this order's entries.
         */
        private List<CarInfoBean> car_info;

        public String getAdd_time() {
            return add_time;
        }

        public String getCar_total_count() {
            return car_total_count;
        }

        public String getCars_price() {
            return cars_price;
        }

        public String getConc() {
            return conc;
        }

        public int getContract_status() {
            return contract_status;
        }

        public String getDiscount() {
            return discount;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_remaining_time() {
            return order_remaining_time;
        }

        public String getOrder_total_amount() {
            return order_total_amount;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getPaied_total_amount() {
            return paied_total_amount;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getTotal_conc_amount() {
            return total_conc_amount;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the stored list without copying; a null result means setCar_info was never
         * called or was given null.
         */
        public List<CarInfoBean> getCar_info() {
            return car_info;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setCar_total_count(String car_total_count) {
            this.car_total_count = car_total_count;
        }

        public void setCars_price(String cars_price) {
            this.cars_price = cars_price;
        }

        public void setConc(String conc) {
            this.conc = conc;
        }

        public void setContract_status(int contract_status) {
            this.contract_status = contract_status;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_remaining_time(String order_remaining_time) {
            this.order_remaining_time = order_remaining_time;
        }

        public void setOrder_total_amount(String order_total_amount) {
            this.order_total_amount = order_total_amount;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setPaied_total_amount(String paied_total_amount) {
            this.paied_total_amount = paied_total_amount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public void setTotal_conc_amount(String total_conc_amount) {
            this.total_conc_amount = total_conc_amount;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCar_info(List<CarInfoBean> car_info) {
            this.car_info = car_info;
        }

        /**
         * The only Parcelable type in this file, so its instances can be put into an Android
         * Parcel and rebuilt from one. Its only declared constructor takes a Parcel, so the
         * compiler adds no no-argument constructor and new CarInfoBean() does not compile.
         */
        public static class CarInfoBean implements Parcelable {

            /**
             * The only public field in these classes, so it can be read or assigned directly as
             * well as through getLocation and setLocation; both paths touch the same value.
             */
            public String location;
            private String car_order_id;
            private String amount_paid;
            private String order_id;
            private String car_id;
            private String deal_price;
            private String service_charge;
            private String status;
            private String mention_fee;
            private String mention_fee_belong;
            private String delivery_fee;
            private String delivery_fee_belong;
            private String other_fee;
            private String hand_price;
            private String other_fee_belong;
            private String information_status;
            /**
             * One of only three int fields in this class, together with button_display and
             * sign_status; these default to 0 and are parcelled with writeInt and readInt, while
             * all other fields go through writeString and readString.
             */
            private int information_st;
            private int button_display;
            private String car_status;
            private String remaining_allocation_amount;
            private String plate_number;
            private String vin;
            private String type_name;
            private String pic_main;
            /**
             * Kept as an int while the neighbouring is_deposit is a String, so the two flag-like
             * fields need different comparisons.
             */
            private int sign_status;
            private String is_deposit;
            private String re_detection_id;
            private String detection_id;
            private String auction_id;

            public String getLocation() {
                return location;
            }

            public String getCar_order_id() {
                return car_order_id;
            }

            public String getAmount_paid() {
                return amount_paid;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getCar_id() {
                return car_id;
            }

            public String getDeal_price() {
                return deal_price;
            }

            public String getService_charge() {
                return service_charge;
            }

            public String getStatus() {
                return status;
            }

            public String getMention_fee() {
                return mention_fee;
            }

            public String getMention_fee_belong() {
                return mention_fee_belong;
            }

            public String getDelivery_fee() {
                return delivery_fee;
            }

            public String getDelivery_fee_belong() {
                return delivery_fee_belong;
            }

            public String getOther_fee() {
                return other_fee;
            }

            public String getHand_price() {
                return hand_price;
            }

            public String getOther_fee_belong() {
                return other_fee_belong;
            }

            public String getInformation_status() {
                return information_status;
            }

            public int getInformation_st() {
                return information_st;
            }

            public int getButton_display() {
                return button_display;
            }

            public String getCar_status() {
                return car_status;
            }

            public String getRemaining_allocation_amount() {
                return remaining_allocation_amount;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public String getVin() {
                return vin;
            }

            public String getType_name() {
                return type_name;
            }

            public String getPic_main() {
                return pic_main;
            }

            public int getSign_status() {
                return sign_status;
            }

            public String getIs_deposit() {
                return is_deposit;
            }

            public String getRe_detection_id() {
                return re_detection_id;
            }

            public String getDetection_id() {
                return detection_id;
            }

            public String getAuction_id() {
                return auction_id;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setCar_order_id(String car_order_id) {
                this.car_order_id = car_order_id;
            }

            public void setAmount_paid(String amount_paid) {
                this.amount_paid = amount_paid;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public void setDeal_price(String deal_price) {
                this.deal_price = deal_price;
            }

            public void setService_charge(String service_charge) {
                this.service_charge = service_charge;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setMention_fee(String mention_fee) {
                this.mention_fee = mention_fee;
            }

            public void setMention_fee_belong(String mention_fee_belong) {
                this.mention_fee_belong = mention_fee_belong;
            }

            public void setDelivery_fee(String delivery_fee) {
                this.delivery_fee = delivery_fee;
            }

            public void setDelivery_fee_belong(String delivery_fee_belong) {
                this.delivery_fee_belong = delivery_fee_belong;
            }

            public void setOther_fee(String other_fee) {
                this.other_fee = other_fee;
            }

            public void setHand_price(String hand_price) {
                this.hand_price = hand_price;
            }

            public void setOther_fee_belong(String other_fee_belong) {
                this.other_fee_belong = other_fee_belong;
            }

            public void setInformation_status(String information_status) {
                this.information_status = information_status;
            }

            public void setInformation_st(int information_st) {
                this.information_st = information_st;
            }

            public void setButton_display(int button_display) {
                this.button_display = button_display;
            }

            public void setCar_status(String car_status) {
                this.car_status = car_status;
            }

            public void setRemaining_allocation_amount(String remaining_allocation_amount) {
                this.remaining_allocation_amount = remaining_allocation_amount;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setPic_main(String pic_main) {
                this.pic_main = pic_main;
            }

            public void setSign_status(int sign_status) {
                this.sign_status = sign_status;
            }

            public void setIs_deposit(String is_deposit) {
                this.is_deposit = is_deposit;
            }

            public void setRe_detection_id(String re_detection_id) {
                this.re_detection_id = re_detection_id;
            }

            public void setDetection_id(String detection_id) {
                this.detection_id = detection_id;
            }

            public void setAuction_id(String auction_id) {
                this.auction_id = auction_id;
            }

            /**
             * Returns 0 to tell Android that the flattened form holds no special objects such as
             * file descriptors, which matches writeToParcel writing only strings and ints.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes every field in declaration order, 29 values in all. The Parcel keeps no
             * names, only the position of each value, so the constructor below must read the same
             * types in the same sequence; null Strings are written as null and come back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.location);
                dest.writeString(this.car_order_id);
                dest.writeString(this.amount_paid);
                dest.writeString(this.order_id);
                dest.writeString(this.car_id);
                dest.writeString(this.deal_price);
                dest.writeString(this.service_charge);
                dest.writeString(this.status);
                dest.writeString(this.mention_fee);
                dest.writeString(this.mention_fee_belong);
                dest.writeString(this.delivery_fee);
                dest.writeString(this.delivery_fee_belong);
                dest.writeString(this.other_fee);
                dest.writeString(this.hand_price);
                dest.writeString(this.other_fee_belong);
                dest.writeString(this.information_status);
                // The switch from writeString to writeInt here must be mirrored by readInt at the
                // same point in the constructor; reading an int slot with readString, or the
                // reverse, misreads that value and every value after it.
                dest.writeInt(this.information_st);
                dest.writeInt(this.button_display);
                dest.writeString(this.car_status);
                dest.writeString(this.remaining_allocation_amount);
                dest.writeString(this.plate_number);
                dest.writeString(this.vin);
                dest.writeString(this.type_name);
                dest.writeString(this.pic_main);
                // Twenty-fifth value written; in the constructor it is the twenty-fifth value
                // read, and is taken with readInt.
                dest.writeInt(this.sign_status);
                dest.writeString(this.is_deposit);
                dest.writeString(this.re_detection_id);
                dest.writeString(this.detection_id);
                // Last value written, so appending a new field means adding a write here and a
                // matching read at the end of the constructor, keeping both lists at the same
                // length.
                dest.writeString(this.auction_id);
            }

            /**
             * Rebuilds an instance by reading values back in the order writeToParcel wrote them.
             * For example, if a writeString were added after vin without a matching read,
             * type_name would receive that extra value, pic_main would receive type_name, and
             * sign_status would try to read an int where a string was written.
             */
            public CarInfoBean(Parcel in) {
                // Reads start at the current Parcel position, so the caller must hand over a
                // Parcel positioned at the start of this object's data, as CREATOR does during
                // unparceling.
                this.location = in.readString();
                this.car_order_id = in.readString();
                this.amount_paid = in.readString();
                this.order_id = in.readString();
                this.car_id = in.readString();
                this.deal_price = in.readString();
                this.service_charge = in.readString();
                this.status = in.readString();
                this.mention_fee = in.readString();
                this.mention_fee_belong = in.readString();
                this.delivery_fee = in.readString();
                this.delivery_fee_belong = in.readString();
                this.other_fee = in.readString();
                this.hand_price = in.readString();
                this.other_fee_belong = in.readString();
                this.information_status = in.readString();
                // Two readInt calls in a row match writeToParcel writing information_st and then
                // button_display as ints.
                this.information_st = in.readInt();
                this.button_display = in.readInt();
                this.car_status = in.readString();
                this.remaining_allocation_amount = in.readString();
                this.plate_number = in.readString();
                this.vin = in.readString();
                this.type_name = in.readString();
                this.pic_main = in.readString();
                // Read as an int between pic_main and is_deposit, exactly where writeToParcel
                // placed writeInt(sign_status).
                this.sign_status = in.readInt();
                this.is_deposit = in.readString();
                this.re_detection_id = in.readString();
                this.detection_id = in.readString();
                // Completes the 29 reads; after this the Parcel position sits just past this
                // object, so any following data in the same Parcel can be read next.
                this.auction_id = in.readString();
            }

            /**
             * Android unparceling looks up a public static field named exactly CREATOR on a
             * Parcelable class, so renaming it or making it non-static stops CarInfoBean from
             * being rebuilt from a Parcel.
             */
            public static final Creator<CarInfoBean> CREATOR = new Creator<CarInfoBean>() {
                // Delegates to the Parcel constructor, so all field reading stays in one place and
                // this method needs no change when fields are added.
                @Override
                public CarInfoBean createFromParcel(Parcel source) {
                    return new CarInfoBean(source);
                }

                // Allocates an array of the requested size filled with nulls; the platform uses it
                // when unparceling arrays of CarInfoBean and fills the slots itself.
                @Override
                public CarInfoBean[] newArray(int size) {
                    return new CarInfoBean[size];
                }
            };
        }
    }
}
