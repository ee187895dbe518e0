/*
 * Carries one pre-sale order detail as plain string data that can be passed between Android
 * components inside a Parcel. The outer bean holds one order record, one top-data record and two
 * lists of row records, each a nested Parcelable class. Writing walks that tree: the outer
 * writeToParcel writes its own fields and each nested record writes its strings. Reading runs the
 * Parcel constructors, which must consume values in exactly the order the matching writeToParcel
 * produced them, so each read/write pair shares one fixed layout. A few getters replace missing
 * values with default text, while the stored fields keep their raw values.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import unnamed.BlankUtils;

/**
 * Root of the detail tree. Its only constructor takes a Parcel, so instances are normally rebuilt
 * through CREATOR, and the setters can replace any field afterwards.
 */
public class PreSaleOrderDetailBean implements Parcelable{
    /**
     * Declared first but read and written last: the Parcel layout follows writeToParcel, not the
     * order of these declarations.
     */
    private List<PreSaleAllocationDTO> pre_sale_allocation;
    /**
     * Third item in the Parcel layout, directly before the allocation list.
     */
    private List<PreSaleInfoDTO> pre_sale_info;
    /**
     * First item in the Parcel layout.
     */
    private PreSaleOrderDTO pre_sale_order;
    /**
     * Second item in the Parcel layout, between the order record and the two lists.
     */
    private TopDataDTO top_data;

    /**
     * Restores the four fields in the order writeToParcel writes them: order, top data, info list,
     * allocation list. If two reads are swapped, each read consumes bytes meant for a different
     * type and either throws or produces wrong values, so this constructor and writeToParcel must
     * always be changed together.
     */
    public PreSaleOrderDetailBean(Parcel in){
        // readParcelable first reads the class name that writeParcelable stored and resolves it
        // with the given class loader; passing the nested class's own loader lets that name load.
        // A null written on the other side comes back as null here.
        this.pre_sale_order = in.readParcelable(PreSaleOrderDTO.class.getClassLoader());
        // Reads the second slot, which writeParcelable filled with the top-data record.
        this.top_data = in.readParcelable(TopDataDTO.class.getClassLoader());
        // createTypedArrayList reads a count and then builds each element with the given CREATOR.
        // A count of -1, which writeTypedList writes for a null list, yields null rather than an
        // empty list, so callers must handle both cases.
        this.pre_sale_info = in.createTypedArrayList(PreSaleInfoDTO.CREATOR);
        // Read last, matching the final writeTypedList. Any value appended to writeToParcel needs
        // a matching read placed after this line.
        this.pre_sale_allocation = in.createTypedArrayList(PreSaleAllocationDTO.CREATOR);
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller appear in this
     * bean and in any later parcel write.
     */
    public List<PreSaleAllocationDTO> getPre_sale_allocation() {
        return pre_sale_allocation;
    }

    /**
     * Null when the Parcel held a null list; unlike some nested getters, no fallback is applied.
     */
    public List<PreSaleInfoDTO> getPre_sale_info() {
        return pre_sale_info;
    }

    /**
     * Null when the Parcel held a null order record. The outer getters add no default of their
     * own.
     */
    public PreSaleOrderDTO getPre_sale_order() {
        return pre_sale_order;
    }

    public TopDataDTO getTop_data() {
        return top_data;
    }

    /**
     * Stores the given reference directly. Null is allowed and is written to a Parcel as a null
     * list, which the reading side restores as null.
     */
    public void setPre_sale_allocation(List<PreSaleAllocationDTO> pre_sale_allocation) {
        this.pre_sale_allocation = pre_sale_allocation;
    }

    /**
     * Stores the reference without copying, so later changes to the passed list are visible
     * through this bean.
     */
    public void setPre_sale_info(List<PreSaleInfoDTO> pre_sale_info) {
        this.pre_sale_info = pre_sale_info;
    }

    /**
     * Null is accepted; writeParcelable writes a null marker and the reading side restores null.
     */
    public void setPre_sale_order(PreSaleOrderDTO pre_sale_order) {
        this.pre_sale_order = pre_sale_order;
    }

    /**
     * Same handling as the order record: the reference is kept as given and null survives a parcel
     * round trip.
     */
    public void setTop_data(TopDataDTO top_data) {
        this.top_data = top_data;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors; only strings and
     * nested string-only Parcelables are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the layout the Parcel constructor reads back: two nested Parcelables, then two typed
     * lists. The flags are passed to the nested writes so they see the same write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the concrete class name ahead of the content, which is why the
        // reading side needs a class loader.
        dest.writeParcelable(this.pre_sale_order, flags);
        // Keeps top data in the second slot, matching the second read in the constructor.
        dest.writeParcelable(this.top_data, flags);
        // writeTypedList writes element contents without class names. Every element must therefore
        // be of the list's exact element type for the CREATOR on the reading side to rebuild it.
        dest.writeTypedList(this.pre_sale_info);
        // Last write; its read is the last line of the constructor.
        dest.writeTypedList(this.pre_sale_allocation);
    }

    /**
     * The Android framework finds this factory by its public static name CREATOR when it unparcels
     * the bean; renaming it or making it non-public breaks restoration.
     */
    public static final Creator<PreSaleOrderDetailBean> CREATOR = new Creator<PreSaleOrderDetailBean>() {
        @Override
        public PreSaleOrderDetailBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which rebuilds the nested records through their
            // own CREATORs.
            return new PreSaleOrderDetailBean(source);
        }

        @Override
        public PreSaleOrderDetailBean[] newArray(int size) {
            // Only allocates the array; every element starts as null.
            return new PreSaleOrderDetailBean[size];
        }
    };

    /**
     * One allocation row of twenty string fields. Amounts, identifiers and times are all text, so
     * any numeric or date parsing is left to the caller.
     */
    public static class PreSaleAllocationDTO implements Parcelable{
        private String id;
        private String pre_order_id;
        private String order_info_id;
        private String car_order_id;
        private String car_id;
        /**
         * Amount kept as text; this class never parses or formats it.
         */
        private String order_amount;
        private String order_other_amount;
        private String status;
        /**
         * Time value kept as raw text, with no parsing or time zone handling.
         */
        private String invalid_time;
        private String created_at;
        private String updated_at;
        private String plate_number;
        private String vin;
        private String type_name;
        private String color_name;
        private String warehouse_name;
        private String location;
        private String pic_surface_1;
        /**
         * The raw value may be null or empty; only its getter supplies a fallback, and the parcel
         * carries the raw value.
         */
        private String allocation_remaining_time;
        private String info_amount;

        /**
         * Reads the twenty strings in the same order writeToParcel writes them. readString returns
         * null wherever null was written, so missing values stay null after a round trip.
         */
        public PreSaleAllocationDTO(Parcel parcel){
            this.id = parcel.readString();
            this.pre_order_id = parcel.readString();
            this.order_info_id = parcel.readString();
            this.car_order_id = parcel.readString();
            this.car_id = parcel.readString();
            this.order_amount = parcel.readString();
            this.order_other_amount = parcel.readString();
            this.status = parcel.readString();
            this.invalid_time = parcel.readString();
            this.created_at = parcel.readString();
            this.updated_at = parcel.readString();
            this.plate_number = parcel.readString();
            this.vin = parcel.readString();
            this.type_name = parcel.readString();
            this.color_name = parcel.readString();
            this.warehouse_name = parcel.readString();
            this.location = parcel.readString();
            this.pic_surface_1 = parcel.readString();
            this.allocation_remaining_time = parcel.readString();
            // Last value in the layout. To add a field, append a read here and a write at the same
            // position in writeToParcel.
            this.info_amount = parcel.readString();
        }

        /**
         * Returns "0" when the stored text is null or has length zero, the two cases
         * TextUtils.isEmpty checks. Whitespace such as " " is not empty and is returned as is.
         * Example: null gives "0", and "120" gives "120". The field itself is unchanged, so
         * writeToParcel still writes null.
         */
        public String getAllocation_remaining_time() {
            if(TextUtils.isEmpty(this.allocation_remaining_time)){
                return "0";
            }
            return allocation_remaining_time;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getCar_order_id() {
            return car_order_id;
        }

        public String getColor_name() {
            return color_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getId() {
            return id;
        }

        public String getInfo_amount() {
            return info_amount;
        }

        public String getInvalid_time() {
            return invalid_time;
        }

        public String getLocation() {
            return location;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_info_id() {
            return order_info_id;
        }

        public String getOrder_other_amount() {
            return order_other_amount;
        }

        public String getPic_surface_1() {
            return pic_surface_1;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getPre_order_id() {
            return pre_order_id;
        }

        public String getStatus() {
            return status;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getVin() {
            return vin;
        }

        public String getWarehouse_name() {
            return warehouse_name;
        }

        /**
         * Accepts null or empty text; the getter then reports "0" while the field keeps what was
         * set.
         */
        public void setAllocation_remaining_time(String allocation_remaining_time) {
            this.allocation_remaining_time = allocation_remaining_time;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setCar_order_id(String car_order_id) {
            this.car_order_id = car_order_id;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo_amount(String info_amount) {
            this.info_amount = info_amount;
        }

        public void setInvalid_time(String invalid_time) {
            this.invalid_time = invalid_time;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_info_id(String order_info_id) {
            this.order_info_id = order_info_id;
        }

        public void setOrder_other_amount(String order_other_amount) {
            this.order_other_amount = order_other_amount;
        }

        public void setPic_surface_1(String pic_surface_1) {
            this.pic_surface_1 = pic_surface_1;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setPre_order_id(String pre_order_id) {
            this.pre_order_id = pre_order_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setWarehouse_name(String warehouse_name) {
            this.warehouse_name = warehouse_name;
        }

        /**
         * Always zero, because this row writes only strings.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twenty fields with writeString in the constructor's order. writeString
         * handles null with a marker that readString turns back into null, so no field needs a
         * null check here.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.pre_order_id);
            dest.writeString(this.order_info_id);
            dest.writeString(this.car_order_id);
            dest.writeString(this.car_id);
            dest.writeString(this.order_amount);
            dest.writeString(this.order_other_amount);
            dest.writeString(this.status);
            dest.writeString(this.invalid_time);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.plate_number);
            dest.writeString(this.vin);
            dest.writeString(this.type_name);
            dest.writeString(this.color_name);
            dest.writeString(this.warehouse_name);
            dest.writeString(this.location);
            dest.writeString(this.pic_surface_1);
            // Writes the raw field, not the getter's "0" fallback, so an unset time stays unset on
            // the reading side.
            dest.writeString(this.allocation_remaining_time);
            dest.writeString(this.info_amount);
        }

        /**
         * Used by the outer bean's createTypedArrayList call to rebuild each allocation row from
         * the typed list.
         */
        public static final Creator<PreSaleAllocationDTO> CREATOR = new Creator<PreSaleAllocationDTO>() {
            @Override
            public PreSaleAllocationDTO createFromParcel(Parcel source) {
                return new PreSaleAllocationDTO(source);
            }

            @Override
            public PreSaleAllocationDTO[] newArray(int size) {
                return new PreSaleAllocationDTO[size];
            }
        };
    }

    /**
     * One info row of nineteen string fields. Counts such as first_num, now_num, assigned_num and
     * reduce_num are text too. No getter in this class applies a fallback, so any of them may
     * return null.
     */
    public static class PreSaleInfoDTO implements Parcelable{
        private String id;
        private String pre_order_id;
        private String car_config_id;
        private String color_outside;
        /**
         * Amount kept as text, like the other amount and count fields in this row.
         */
        private String amount;
        private String other_amount;
        private String advance_amount;
        private String first_num;
        private String now_num;
        private String assigned_num;
        private String reduce_num;
        private String allocation_status;
        private String created_at;
        private String updated_at;
        private String type_name;
        private String allocation_status_name;
        private String num;
        private String first_entry_date;
        private String type_name_pic;

        /**
         * Reads the nineteen strings in writeToParcel's order. The position in the sequence, not
         * the name, binds each value to its field.
         */
        public PreSaleInfoDTO(Parcel parcel){
            this.id = parcel.readString();
            this.pre_order_id = parcel.readString();
            this.car_config_id = parcel.readString();
            this.color_outside = parcel.readString();
            this.amount = parcel.readString();
            this.other_amount = parcel.readString();
            this.advance_amount = parcel.readString();
            this.first_num = parcel.readString();
            this.now_num = parcel.readString();
            this.assigned_num = parcel.readString();
            this.reduce_num = parcel.readString();
            this.allocation_status = parcel.readString();
            this.created_at = parcel.readString();
            this.updated_at = parcel.readString();
            this.type_name = parcel.readString();
            this.allocation_status_name = parcel.readString();
            this.num = parcel.readString();
            this.first_entry_date = parcel.readString();
            // Final read; its write is also the last line of writeToParcel.
            this.type_name_pic = parcel.readString();
        }

        public String getAdvance_amount() {
            return advance_amount;
        }

        public String getAllocation_status() {
            return allocation_status;
        }

        public String getAllocation_status_name() {
            return allocation_status_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getAssigned_num() {
            return assigned_num;
        }

        public String getCar_config_id() {
            return car_config_id;
        }

        public String getColor_outside() {
            return color_outside;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getFirst_entry_date() {
            return first_entry_date;
        }

        public String getFirst_num() {
            return first_num;
        }

        public String getId() {
            return id;
        }

        public String getNow_num() {
            return now_num;
        }

        public String getNum() {
            return num;
        }

        public String getOther_amount() {
            return other_amount;
        }

        public String getPre_order_id() {
            return pre_order_id;
        }

        public String getReduce_num() {
            return reduce_num;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_name_pic() {
            return type_name_pic;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setAdvance_amount(String advance_amount) {
            this.advance_amount = advance_amount;
        }

        public void setAllocation_status(String allocation_status) {
            this.allocation_status = allocation_status;
        }

        public void setAllocation_status_name(String allocation_status_name) {
            this.allocation_status_name = allocation_status_name;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAssigned_num(String assigned_num) {
            this.assigned_num = assigned_num;
        }

        public void setCar_config_id(String car_config_id) {
            this.car_config_id = car_config_id;
        }

        public void setColor_outside(String color_outside) {
            this.color_outside = color_outside;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setFirst_entry_date(String first_entry_date) {
            this.first_entry_date = first_entry_date;
        }

        public void setFirst_num(String first_num) {
            this.first_num = first_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNow_num(String now_num) {
            this.now_num = now_num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOther_amount(String other_amount) {
            this.other_amount = other_amount;
        }

        public void setPre_order_id(String pre_order_id) {
            this.pre_order_id = pre_order_id;
        }

        public void setReduce_num(String reduce_num) {
            this.reduce_num = reduce_num;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setType_name_pic(String type_name_pic) {
            this.type_name_pic = type_name_pic;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Zero, because the row contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirrors the Parcel constructor. Moving one line here without moving its read shifts
         * every later field by one position, so values land in the wrong fields without an error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.pre_order_id);
            dest.writeString(this.car_config_id);
            dest.writeString(this.color_outside);
            dest.writeString(this.amount);
            dest.writeString(this.other_amount);
            dest.writeString(this.advance_amount);
            dest.writeString(this.first_num);
            dest.writeString(this.now_num);
            dest.writeString(this.assigned_num);
            dest.writeString(this.reduce_num);
            dest.writeString(this.allocation_status);
            dest.writeString(this.created_at);
            dest.writeString(this.updated_at);
            dest.writeString(this.type_name);
            dest.writeString(this.allocation_status_name);
            dest.writeString(this.num);
            dest.writeString(this.first_entry_date);
            dest.writeString(this.type_name_pic);
        }

        /**
         * Passed by the outer constructor to createTypedArrayList to rebuild the info list.
         */
        public static final Creator<PreSaleInfoDTO> CREATOR = new Creator<PreSaleInfoDTO>() {
            @Override
            public PreSaleInfoDTO createFromParcel(Parcel source) {
                return new PreSaleInfoDTO(source);
            }

            @Override
            public PreSaleInfoDTO[] newArray(int size) {
                return new PreSaleInfoDTO[size];
            }
        };
    }

    /**
     * The single order record, with thirty-two string fields. Three getters replace missing
     * values: status with an empty string, and the total advance and total car amounts with
     * "0.00". All other getters, including the total amount and total other amount, return the raw
     * field.
     */
    public static class PreSaleOrderDTO implements Parcelable {
        private String id;
        private String pre_invalid_at;
        private String order_no;
        private String total_advance_amount;
        private String total_num;
        private String total_other_amount;
        private String total_amount;
        private String curator_id;
        private String recorder_id;
        private String order_type;
        private String pay_type;
        private String status;
        private String sign_status;
        private String city_id;
        private String sales_id;
        private String realname;
        private String mobile;
        private String organ_name;
        private String recorder_name;
        private String sales_name;
        private String sales_tel;
        private String curator_name;
        private String city_name;
        private String status_name;
        private String order_type_name;
        private String pay_type_name;
        private String sign_status_name;
        /**
         * Separate from the remaining-time field in the top-data record; the two are parcelled
         * independently and may differ.
         */
        private String order_remaining_time;
        private String created_at;
        private String sign_type;
        private String total_car_amount;
        private String contract_no;

        /**
         * Reads the thirty-two strings in writeToParcel's order. It assigns fields without
         * "this.", which behaves the same because the parameter name shadows no field.
         */
        public PreSaleOrderDTO(Parcel source){
            id = source.readString();
            pre_invalid_at = source.readString();
            order_no = source.readString();
            total_advance_amount = source.readString();
            total_num = source.readString();
            total_other_amount = source.readString();
            total_amount = source.readString();
            curator_id = source.readString();
            recorder_id = source.readString();
            order_type = source.readString();
            pay_type = source.readString();
            status = source.readString();
            sign_status = source.readString();
            city_id = source.readString();
            sales_id = source.readString();
            realname = source.readString();
            mobile = source.readString();
            organ_name = source.readString();
            recorder_name = source.readString();
            sales_name = source.readString();
            sales_tel = source.readString();
            curator_name = source.readString();
            city_name = source.readString();
            status_name = source.readString();
            order_type_name = source.readString();
            pay_type_name = source.readString();
            sign_status_name = source.readString();
            order_remaining_time = source.readString();
            created_at = source.readString();
            sign_type = source.readString();
            total_car_amount = source.readString();
            // Last read, matching the last write of contract_no.
            contract_no = source.readString();
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getContract_no() {
            return contract_no;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCurator_id() {
            return curator_id;
        }

        public String getCurator_name() {
            return curator_name;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrder_no() {
            return order_no;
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

        public String getOrgan_name() {
            return organ_name;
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

        public String getRealname() {
            return realname;
        }

        public String getRecorder_id() {
            return recorder_id;
        }

        public String getRecorder_name() {
            return recorder_name;
        }

        public String getSales_id() {
            return sales_id;
        }

        public String getSales_name() {
            return sales_name;
        }

        public String getSales_tel() {
            return sales_tel;
        }

        public String getSign_status() {
            return sign_status;
        }

        public String getSign_status_name() {
            return sign_status_name;
        }

        public String getSign_type() {
            return sign_type;
        }

        /**
         * Returns "" instead of null so callers can compare or display the status without a null
         * check. A stored empty value is returned unchanged, and the field keeps its null for
         * parcel writes.
         */
        public String getStatus() {
            if(status == null){
                return "";
            }
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        /**
         * Returns "0.00" when BlankUtils.isBlank reports the field blank. Otherwise the stored
         * text is returned unformatted, so "12" stays "12" rather than becoming "12.00".
         */
        public String getTotal_advance_amount() {
            if(BlankUtils.isBlank(total_advance_amount))
                return "0.00";
            return total_advance_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        /**
         * Same fallback as the total advance amount. The neighbouring total_amount getter has no
         * fallback and may return null.
         */
        public String getTotal_car_amount() {
            if(BlankUtils.isBlank(total_car_amount))
                return "0.00";
            return total_car_amount;
        }

        public String getTotal_num() {
            return total_num;
        }

        /**
         * Returns the raw value, which may be null; it has no "0.00" fallback.
         */
        public String getTotal_other_amount() {
            return total_other_amount;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setContract_no(String contract_no) {
            this.contract_no = contract_no;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCurator_id(String curator_id) {
            this.curator_id = curator_id;
        }

        public void setCurator_name(String curator_name) {
            this.curator_name = curator_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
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

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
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

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setRecorder_id(String recorder_id) {
            this.recorder_id = recorder_id;
        }

        public void setRecorder_name(String recorder_name) {
            this.recorder_name = recorder_name;
        }

        public void setSales_id(String sales_id) {
            this.sales_id = sales_id;
        }

        public void setSales_name(String sales_name) {
            this.sales_name = sales_name;
        }

        public void setSales_tel(String sales_tel) {
            this.sales_tel = sales_tel;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public void setSign_status_name(String sign_status_name) {
            this.sign_status_name = sign_status_name;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        /**
         * Null is accepted; getStatus then returns an empty string while the field stays null.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        /**
         * Blank input is stored as given; only the getter turns it into "0.00".
         */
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
            return 0;
        }

        /**
         * Writes the raw fields, bypassing the getter fallbacks, so a null status or amount
         * arrives as null on the reading side, where the getters apply their defaults again.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.pre_invalid_at);
            dest.writeString(this.order_no);
            dest.writeString(this.total_advance_amount);
            dest.writeString(this.total_num);
            dest.writeString(this.total_other_amount);
            dest.writeString(this.total_amount);
            dest.writeString(this.curator_id);
            dest.writeString(this.recorder_id);
            dest.writeString(this.order_type);
            dest.writeString(this.pay_type);
            dest.writeString(this.status);
            dest.writeString(this.sign_status);
            dest.writeString(this.city_id);
            dest.writeString(this.sales_id);
            dest.writeString(this.realname);
            dest.writeString(this.mobile);
            dest.writeString(this.organ_name);
            dest.writeString(this.recorder_name);
            dest.writeString(this.sales_name);
            dest.writeString(this.sales_tel);
            dest.writeString(this.curator_name);
            dest.writeString(this.city_name);
            dest.writeString(this.status_name);
            dest.writeString(this.order_type_name);
            dest.writeString(this.pay_type_name);
            dest.writeString(this.sign_status_name);
            dest.writeString(this.order_remaining_time);
            dest.writeString(this.created_at);
            dest.writeString(this.sign_type);
            dest.writeString(this.total_car_amount);
            dest.writeString(this.contract_no);
        }

        /**
         * Reached through the outer bean's readParcelable, which looks up this field by name on
         * the class it loads.
         */
        public static final Creator<PreSaleOrderDTO> CREATOR = new Creator<PreSaleOrderDTO>() {
            @Override
            public PreSaleOrderDTO createFromParcel(Parcel source) {
                return new PreSaleOrderDTO(source);
            }

            @Override
            public PreSaleOrderDTO[] newArray(int size) {
                return new PreSaleOrderDTO[size];
            }
        };
    }

    /**
     * Top-data record of six strings, with no getter fallbacks. Its order_remaining_time is
     * separate from the field of the same name in the order record.
     */
    public static class TopDataDTO implements Parcelable {
        /**
         * Phone numbers are kept as text, so leading zeros or plus signs are preserved.
         */
        private String customer_tel;
        private String channel_tel;
        private String channel_name;
        private String contract_status;
        private String order_remaining_time;
        private String contract_url;

        /**
         * Reads the six strings in writeToParcel's order.
         */
        public TopDataDTO(Parcel parcel){
            this.customer_tel = parcel.readString();
            this.channel_tel = parcel.readString();
            this.channel_name = parcel.readString();
            this.contract_status = parcel.readString();
            this.order_remaining_time = parcel.readString();
            this.contract_url = parcel.readString();
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getChannel_tel() {
            return channel_tel;
        }

        public String getContract_status() {
            return contract_status;
        }

        public String getContract_url() {
            return contract_url;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public String getOrder_remaining_time() {
            return order_remaining_time;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setChannel_tel(String channel_tel) {
            this.channel_tel = channel_tel;
        }

        public void setContract_status(String contract_status) {
            this.contract_status = contract_status;
        }

        public void setContract_url(String contract_url) {
            this.contract_url = contract_url;
        }

        public void setCustomer_tel(String customer_tel) {
            this.customer_tel = customer_tel;
        }

        /**
         * Stored as given; unlike the allocation row's remaining time, this record has no getter
         * fallback.
         */
        public void setOrder_remaining_time(String order_remaining_time) {
            this.order_remaining_time = order_remaining_time;
        }

        /**
         * Zero, because only strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same six fields in the same order the constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.customer_tel);
            dest.writeString(this.channel_tel);
            dest.writeString(this.channel_name);
            dest.writeString(this.contract_status);
            dest.writeString(this.order_remaining_time);
            dest.writeString(this.contract_url);
        }

        /**
         * Looked up by name when the outer bean's readParcelable restores top_data.
         */
        public static final Creator<TopDataDTO> CREATOR = new Creator<TopDataDTO>() {
            @Override
            public TopDataDTO createFromParcel(Parcel source) {
                return new TopDataDTO(source);
            }

            @Override
            public TopDataDTO[] newArray(int size) {
                return new TopDataDTO[size];
            }
        };
    }
}
