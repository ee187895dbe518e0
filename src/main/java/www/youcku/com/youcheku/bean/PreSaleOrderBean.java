/*
 * Holds an order with totals and status text plus a list of OrderInfoDTO lines, and lets both
 * levels travel through an Android Parcel. A Parcel carries no field names, so writeToParcel and
 * the Parcel constructor must handle fields in the same order and with the same types. The outer
 * class writes sixteen strings and then the typed list. Each line writes five strings, an optional
 * int behind a marker byte, and then four strings. Three amount getters substitute "0.00" for
 * blank values, while the raw field is what gets parcelled.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.BlankUtils;

public class PreSaleOrderBean implements Parcelable {

    private String id;
    private String pay_type;
    private String order_type;
    private String status;
    private String created_at;
    private String pre_invalid_at;
    private String total_advance_amount;
    private String total_other_amount;
    private String total_amount;
    private String order_type_name;
    private String pay_type_name;
    private String status_name;
    private String order_remaining_time;
    private String amount_pid;
    private String total_num;
    private String total_car_amount;
    /**
     * Restored by createTypedArrayList with OrderInfoDTO.CREATOR, so each element is rebuilt
     * through the OrderInfoDTO Parcel constructor.
     */
    private List<OrderInfoDTO> order_info;

    /**
     * Reads fields in the exact order writeToParcel wrote them. Inserting, removing or reordering
     * a read here without the matching write shifts every later value into the wrong field. This
     * is the only constructor the class declares.
     */
    public PreSaleOrderBean(Parcel in) {
        id = in.readString();
        pay_type = in.readString();
        order_type = in.readString();
        status = in.readString();
        created_at = in.readString();
        pre_invalid_at = in.readString();
        total_advance_amount = in.readString();
        total_other_amount = in.readString();
        total_amount = in.readString();
        order_type_name = in.readString();
        pay_type_name = in.readString();
        status_name = in.readString();
        order_remaining_time = in.readString();
        amount_pid = in.readString();
        total_num = in.readString();
        total_car_amount = in.readString();
        // Must come last, after the sixteen strings, to mirror writeTypedList at the end of
        // writeToParcel; a null list written there comes back as null here.
        order_info = in.createTypedArrayList(OrderInfoDTO.CREATOR);
    }

    /**
     * Android locates this public static final field named CREATOR to rebuild the object from a
     * Parcel, so renaming it breaks unparcelling.
     */
    public static final Creator<PreSaleOrderBean> CREATOR = new Creator<PreSaleOrderBean>() {
        @Override
        public PreSaleOrderBean createFromParcel(Parcel in) {
            return new PreSaleOrderBean(in);
        }

        @Override
        public PreSaleOrderBean[] newArray(int size) {
            // Returns an array of the requested size whose slots start as null.
            return new PreSaleOrderBean[size];
        }
    };

    public String getAmount_pid() {
        // The blank test is delegated to BlankUtils. When it reports blank, callers get "0.00"
        // instead of the stored value, e.g. null becomes "0.00" while "15.00" passes through
        // unchanged.
        if (BlankUtils.isBlank(amount_pid)){
            return "0.00";
        }
        return amount_pid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public List<OrderInfoDTO> getOrder_info() {
        return order_info;
    }

    public String getOrder_remaining_time() {
        return order_remaining_time;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public String getPre_invalid_at() {
        return pre_invalid_at;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getTotal_advance_amount() {
        return total_advance_amount;
    }

    public String getTotal_amount() {
        // Same blank-to-"0.00" fallback as getAmount_pid, so callers can display the result
        // without a null check.
        if (BlankUtils.isBlank(total_amount)){
            return "0.00";
        }
        return total_amount;
    }

    public String getTotal_car_amount() {
        // Also falls back to "0.00". total_advance_amount and total_other_amount have no such
        // fallback and can return null.
        if (BlankUtils.isBlank(total_car_amount)){
            return "0.00";
        }
        return total_car_amount;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_other_amount() {
        return total_other_amount;
    }

    public void setAmount_pid(String amount_pid) {
        this.amount_pid = amount_pid;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder_info(List<OrderInfoDTO> order_info) {
        this.order_info = order_info;
    }

    public void setOrder_remaining_time(String order_remaining_time) {
        this.order_remaining_time = order_remaining_time;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public void setPre_invalid_at(String pre_invalid_at) {
        this.pre_invalid_at = pre_invalid_at;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setTotal_advance_amount(String total_advance_amount) {
        this.total_advance_amount = total_advance_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_car_amount(String total_car_amount) {
        this.total_car_amount = total_car_amount;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public void setTotal_other_amount(String total_other_amount) {
        this.total_other_amount = total_other_amount;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes raw fields, not the getters. A null amount_pid therefore stays null after a round
        // trip, and the "0.00" fallback is applied again only when the value is read through the
        // getter.
        dest.writeString(id);
        dest.writeString(pay_type);
        dest.writeString(order_type);
        dest.writeString(status);
        dest.writeString(created_at);
        dest.writeString(pre_invalid_at);
        dest.writeString(total_advance_amount);
        dest.writeString(total_other_amount);
        dest.writeString(total_amount);
        dest.writeString(order_type_name);
        dest.writeString(pay_type_name);
        dest.writeString(status_name);
        dest.writeString(order_remaining_time);
        dest.writeString(amount_pid);
        dest.writeString(total_num);
        dest.writeString(total_car_amount);
        // Written last so that it lines up with the final read in the constructor.
        dest.writeTypedList(order_info);
    }

    public static class OrderInfoDTO implements Parcelable {

        private String order_info_id;
        private String color_outside;
        private String num;
        private String type_name;
        private String type_name_pic;
        /**
         * Boxed Integer so it can be null; a Parcel has no null int, which is why writeToParcel
         * puts a marker byte in front of it.
         */
        private Integer pic_status;
        private String location;
        private String plate_number;
        private String amount;
        private String other_amount;

        public OrderInfoDTO(Parcel in) {
            order_info_id = in.readString();
            color_outside = in.readString();
            num = in.readString();
            type_name = in.readString();
            type_name_pic = in.readString();
            // Marker 0 means no int was written, so nothing more is read for pic_status; any other
            // marker means an int follows. For example, pic_status 2 is written as byte 1 then int
            // 2, and is read back as 2.
            if (in.readByte() == 0) {
                pic_status = null;
            } else {
                pic_status = in.readInt();
            }
            location = in.readString();
            plate_number = in.readString();
            amount = in.readString();
            other_amount = in.readString();
        }

        /**
         * Used by the outer class through createTypedArrayList to rebuild each order line.
         */
        public static final Creator<OrderInfoDTO> CREATOR = new Creator<OrderInfoDTO>() {
            @Override
            public OrderInfoDTO createFromParcel(Parcel in) {
                return new OrderInfoDTO(in);
            }

            @Override
            public OrderInfoDTO[] newArray(int size) {
                return new OrderInfoDTO[size];
            }
        };

        public String getAmount() {
            return amount;
        }

        public String getColor_outside() {
            return color_outside;
        }

        public String getLocation() {
            return location;
        }

        public String getNum() {
            return num;
        }

        public String getOrder_info_id() {
            return order_info_id;
        }

        public String getOther_amount() {
            return other_amount;
        }

        /**
         * May return null, and unboxing that into an int throws NullPointerException.
         */
        public Integer getPic_status() {
            return pic_status;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_name_pic() {
            return type_name_pic;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setColor_outside(String color_outside) {
            this.color_outside = color_outside;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOrder_info_id(String order_info_id) {
            this.order_info_id = order_info_id;
        }

        public void setOther_amount(String other_amount) {
            this.other_amount = other_amount;
        }

        public void setPic_status(Integer pic_status) {
            this.pic_status = pic_status;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setType_name_pic(String type_name_pic) {
            this.type_name_pic = type_name_pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must stay in step with the OrderInfoDTO Parcel constructor.
            dest.writeString(order_info_id);
            dest.writeString(color_outside);
            dest.writeString(num);
            dest.writeString(type_name);
            dest.writeString(type_name_pic);
            // Marker byte tells the reader whether pic_status follows
            if (pic_status == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(pic_status);
            }
            // The remaining four strings follow the optional int, in both the write and the read.
            dest.writeString(location);
            dest.writeString(plate_number);
            dest.writeString(amount);
            dest.writeString(other_amount);
        }
    }
}
