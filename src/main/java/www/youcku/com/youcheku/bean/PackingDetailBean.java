/*
 * Carries one header record and a list of car records between Android components through Parcel.
 * The outer writeToParcel writes the header with writeParcelable and then the list with
 * writeTypedList. The Parcel constructor reads them back in that same order, resolving the header
 * through BalingDataDTO's class loader and building each list element with BidCarBean.CREATOR.
 * Each nested DTO flattens its own fields in a fixed sequence that its Parcel constructor mirrors
 * one for one, so each write method and its constructor must change together. BalingCarsDTO has
 * its own ten-string format, separate from the outer list, whose elements are BidCarBean.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PackingDetailBean implements Parcelable {

    /**
     * The header may be null: writeParcelable and readParcelable carry a null through the parcel
     * as null.
     */
    private BalingDataDTO baling_data;
    /**
     * Elements are BidCarBean, not the nested BalingCarsDTO, so each element's parcel format is
     * defined by BidCarBean's writeToParcel and CREATOR. A null list comes back as null, because
     * writeTypedList and createTypedArrayList encode it as a length of -1.
     */
    private ArrayList<BidCarBean> baling_cars;

    /**
     * Returns the stored list itself, so changes a caller makes to it change this bean.
     */
    public ArrayList<BidCarBean> getBaling_cars() {
        return baling_cars;
    }

    public BalingDataDTO getBaling_data() {
        return baling_data;
    }

    public void setBaling_cars(ArrayList<BidCarBean> baling_cars) {
        this.baling_cars = baling_cars;
    }

    public void setBaling_data(BalingDataDTO baling_data) {
        this.baling_data = baling_data;
    }

    /**
     * Header record. Every field is parcelled as a String except limit_time (long), car_follow
     * (int) and pic_surface (string list). The parcel order is not the declaration order:
     * limit_time and car_follow are written right after price.
     */
    public static class BalingDataDTO implements Parcelable{

        private String id;           //   竞价 id
        private String baling_number;
        private String title;               //  竞价标题
        private String start_time;              //  开始时间
        private String end_time;         // 结束时间
        private String remark;   //     竞价说明
        private String type;        // 竞价类型
        private String status;

        private String starting_price;
        private String reserve_price;
        private String open_reserve_price;
        private String notice;
        private String allow_m;
        private String is_order;
        private String add_time;
        private String is_delete;
        private String min_add_price;
        /**
         * Declared between min_add_price and start_date, but its place in the parcel stream is
         * after price. That place is fixed by writeToParcel and the constructor, not by this
         * declaration.
         */
        private long limit_time;
        private String start_date;
        private String end_date;
        private String status_desc;
        private String type_desc;
        private String car_count;
        private String service_fee_sum;
        private String hand_price_sum;
        private String bond_price_sum;
        private String my_price;
        private String hs_price;
        private String price;
        /**
         * Primitive, so it is 0 rather than null when nothing set it. It is parcelled with
         * writeInt directly after limit_time.
         */
        private int car_follow;
        /**
         * Written with writeStringList and rebuilt by createStringArrayList, which builds a new
         * ArrayList on the reading side. A null list stays null.
         */
        private ArrayList<String> pic_surface;
        private String upper_limit;
        private String lower_limit;
        private String service_fee;
        private String service_type;
        private String charge_type;

        /**
         * Reads fields strictly in the order writeToParcel wrote them. A Parcel holds no field
         * names, so one swapped or missing read shifts every later value. For example, reading
         * limit_time with readLong before start_date would consume the bytes written for
         * start_date, and every read after it would be misaligned.
         */
        public BalingDataDTO(Parcel in) {
            id = in.readString();
            baling_number = in.readString();
            title = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            remark = in.readString();
            type = in.readString();
            status = in.readString();
            starting_price = in.readString();
            reserve_price = in.readString();
            open_reserve_price = in.readString();
            notice = in.readString();
            allow_m = in.readString();
            is_order = in.readString();
            add_time = in.readString();
            is_delete = in.readString();
            min_add_price = in.readString();
            start_date = in.readString();
            end_date = in.readString();
            status_desc = in.readString();
            type_desc = in.readString();
            car_count = in.readString();
            service_fee_sum = in.readString();
            hand_price_sum = in.readString();
            bond_price_sum = in.readString();
            my_price = in.readString();
            hs_price = in.readString();
            price = in.readString();
            // The long and the int sit between price and pic_surface, at the same point where
            // writeToParcel emits them. Reading either with readString would desynchronise all the
            // remaining fields.
            limit_time = in.readLong();
            car_follow = in.readInt();
            // Consumes the length-prefixed list that writeStringList produced.
            pic_surface = in.createStringArrayList();
            upper_limit = in.readString();
            lower_limit = in.readString();
            service_fee = in.readString();
            service_type = in.readString();
            charge_type = in.readString();
        }

        /**
         * The Parcelable contract needs this field. readParcelable in the outer constructor looks
         * it up by reflection through the class loader, so it must stay public, static, final and
         * named CREATOR.
         */
        public static final Creator<BalingDataDTO> CREATOR = new Creator<BalingDataDTO>() {
            @Override
            public BalingDataDTO createFromParcel(Parcel in) {
                return new BalingDataDTO(in);
            }

            @Override
            public BalingDataDTO[] newArray(int size) {
                // Returns an array of the requested size holding only nulls; the framework fills
                // it when unparcelling arrays of this type.
                return new BalingDataDTO[size];
            }
        };

        public String getAdd_time() {
            return add_time;
        }

        public String getAllow_m() {
            return allow_m;
        }

        public String getBaling_number() {
            return baling_number;
        }

        public String getBond_price_sum() {
            return bond_price_sum;
        }

        public String getCar_count() {
            return car_count;
        }

        public int getCar_follow() {
            return car_follow;
        }

        public String getCharge_type() {
            return charge_type;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getHand_price_sum() {
            return hand_price_sum;
        }

        public String getHs_price() {
            return hs_price;
        }

        public String getId() {
            return id;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public String getIs_order() {
            return is_order;
        }

        public long getLimit_time() {
            return limit_time;
        }

        public String getLower_limit() {
            return lower_limit;
        }

        public String getMin_add_price() {
            return min_add_price;
        }

        public String getMy_price() {
            return my_price;
        }

        public String getNotice() {
            return notice;
        }

        public String getOpen_reserve_price() {
            return open_reserve_price;
        }

        /**
         * Returns the stored list reference, not a copy.
         */
        public ArrayList<String> getPic_surface() {
            return pic_surface;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public String getService_fee() {
            return service_fee;
        }

        public String getService_fee_sum() {
            return service_fee_sum;
        }

        public String getService_type() {
            return service_type;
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

        public String getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getType_desc() {
            return type_desc;
        }

        public String getUpper_limit() {
            return upper_limit;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAllow_m(String allow_m) {
            this.allow_m = allow_m;
        }

        public void setBaling_number(String baling_number) {
            this.baling_number = baling_number;
        }

        public void setBond_price_sum(String bond_price_sum) {
            this.bond_price_sum = bond_price_sum;
        }

        public void setCar_count(String car_count) {
            this.car_count = car_count;
        }

        public void setCar_follow(int car_follow) {
            this.car_follow = car_follow;
        }

        public void setCharge_type(String charge_type) {
            this.charge_type = charge_type;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setHand_price_sum(String hand_price_sum) {
            this.hand_price_sum = hand_price_sum;
        }

        public void setHs_price(String hs_price) {
            this.hs_price = hs_price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public void setIs_order(String is_order) {
            this.is_order = is_order;
        }

        public void setLimit_time(long limit_time) {
            this.limit_time = limit_time;
        }

        public void setLower_limit(String lower_limit) {
            this.lower_limit = lower_limit;
        }

        public void setMin_add_price(String min_add_price) {
            this.min_add_price = min_add_price;
        }

        public void setMy_price(String my_price) {
            this.my_price = my_price;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setOpen_reserve_price(String open_reserve_price) {
            this.open_reserve_price = open_reserve_price;
        }

        public void setPic_surface(ArrayList<String> pic_surface) {
            this.pic_surface = pic_surface;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setReserve_price(String reserve_price) {
            this.reserve_price = reserve_price;
        }

        public void setService_fee(String service_fee) {
            this.service_fee = service_fee;
        }

        public void setService_fee_sum(String service_fee_sum) {
            this.service_fee_sum = service_fee_sum;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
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

        public void setStatus(String status) {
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

        public void setUpper_limit(String upper_limit) {
            this.upper_limit = upper_limit;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(baling_number);
            dest.writeString(title);
            dest.writeString(start_time);
            dest.writeString(end_time);
            dest.writeString(remark);
            dest.writeString(type);
            dest.writeString(status);
            dest.writeString(starting_price);
            dest.writeString(reserve_price);
            dest.writeString(open_reserve_price);
            dest.writeString(notice);
            dest.writeString(allow_m);
            dest.writeString(is_order);
            dest.writeString(add_time);
            dest.writeString(is_delete);
            dest.writeString(min_add_price);
            dest.writeString(start_date);
            dest.writeString(end_date);
            dest.writeString(status_desc);
            dest.writeString(type_desc);
            dest.writeString(car_count);
            dest.writeString(service_fee_sum);
            dest.writeString(hand_price_sum);
            dest.writeString(bond_price_sum);
            dest.writeString(my_price);
            dest.writeString(hs_price);
            dest.writeString(price);
            // limit_time and car_follow are written here, after price, and the constructor reads
            // them at the same point.
            dest.writeLong(limit_time);
            dest.writeInt(car_follow);
            dest.writeStringList(pic_surface);
            dest.writeString(upper_limit);
            dest.writeString(lower_limit);
            dest.writeString(service_fee);
            dest.writeString(service_type);
            dest.writeString(charge_type);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Car record of ten String fields, parcelled in declaration order from car_id through
     * pic_surface_1. Unlike the header it has a single pic_surface_1 string rather than a list.
     */
    public static class BalingCarsDTO implements Parcelable {

        private String car_id;
        private String service_fee;
        private String hand_price;
        private String bond_price;
        private String kilometre;
        private String location;
        private String plate_number;
        private String license_reg_date;
        private String type_name;
        private String pic_surface_1;

        /**
         * Makes exactly one readString per writeString in writeToParcel, in the same order. Adding
         * a field means adding it at the same position in both places.
         */
        public BalingCarsDTO(Parcel parcel) {
            car_id = parcel.readString();
            service_fee = parcel.readString();
            hand_price = parcel.readString();
            bond_price = parcel.readString();
            kilometre = parcel.readString();
            location = parcel.readString();
            plate_number = parcel.readString();
            license_reg_date = parcel.readString();
            type_name = parcel.readString();
            pic_surface_1 = parcel.readString();
        }

        public String getBond_price() {
            return bond_price;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getHand_price() {
            return hand_price;
        }

        public String getKilometre() {
            return kilometre;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public String getLocation() {
            return location;
        }

        public String getPic_surface_1() {
            return pic_surface_1;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getService_fee() {
            return service_fee;
        }

        public String getType_name() {
            return type_name;
        }

        public void setBond_price(String bond_price) {
            this.bond_price = bond_price;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setHand_price(String hand_price) {
            this.hand_price = hand_price;
        }

        public void setKilometre(String kilometre) {
            this.kilometre = kilometre;
        }

        public void setLicense_reg_date(String license_reg_date) {
            this.license_reg_date = license_reg_date;
        }

        public void setLocation(String location) {
            this.location = location;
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

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * Public static final CREATOR, as Parcelable requires, so that typed-list and
         * readParcelable calls can rebuild this class.
         */
        public static final Creator<BalingCarsDTO> CREATOR = new Creator<BalingCarsDTO>() {
            @Override
            public BalingCarsDTO createFromParcel(Parcel in) {
                return new BalingCarsDTO(in);
            }

            @Override
            public BalingCarsDTO[] newArray(int size) {
                return new BalingCarsDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(car_id);
            dest.writeString(service_fee);
            dest.writeString(hand_price);
            dest.writeString(bond_price);
            dest.writeString(kilometre);
            dest.writeString(location);
            dest.writeString(plate_number);
            dest.writeString(license_reg_date);
            dest.writeString(type_name);
            dest.writeString(pic_surface_1);
        }
    }


    /**
     * Reads baling_data first and baling_cars second, matching writeToParcel. readParcelable needs
     * a class loader that can resolve BalingDataDTO, which is why that class's loader is passed.
     * createTypedArrayList calls BidCarBean.CREATOR once per element.
     */
    public PackingDetailBean(Parcel in) {
        baling_data = in.readParcelable(BalingDataDTO.class.getClassLoader());
        baling_cars = in.createTypedArrayList(BidCarBean.CREATOR);
    }

    /**
     * Entry point the framework uses to unparcel this bean. It delegates to the Parcel
     * constructor.
     */
    public static final Creator<PackingDetailBean> CREATOR = new Creator<PackingDetailBean>() {
        @Override
        public PackingDetailBean createFromParcel(Parcel in) {
            return new PackingDetailBean(in);
        }

        @Override
        public PackingDetailBean[] newArray(int size) {
            return new PackingDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(baling_data, flags);
        dest.writeTypedList(baling_cars);
    }
}
