/*
 * Holds one car listing record as String, int, boolean, list and nested-object fields, and turns
 * it into an Android Parcel and back so it can be handed between components. writeToParcel puts
 * all 58 fields into the Parcel in declaration order. CREATOR rebuilds a record by calling the
 * Parcel constructor, which reads them back in that same order. The nested PayTypeDataBean follows
 * the same pattern for its ten String fields and travels inside the outer record. Outside
 * parceling, the class is plain getters and setters with no checks, defaults or derived values.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every field of this class is both written by writeToParcel and read by the Parcel constructor,
 * so the class and both methods must change together.
 */
public class CarListBean implements Parcelable {

    /**
     * Fields are declared in the exact order writeToParcel writes them and the Parcel constructor
     * reads them. A new field must go at the same position in both methods, or every later read
     * would pick up the data of a different field.
     */
    private String belong_project;
    private String car_id;
    private String sale_type;
    private String yck_id;
    private String config_id;
    private String plate_number;
    private String vin;
    private String location;
    private String license_reg_date;
    private String kilometre;
    private String appearance_color;
    /**
     * Fields named is_accident, is_sold, is_same_city and is_warranty are Strings, so callers
     * compare them as text. Compare this with int fields such as is_on_sale, which are compared as
     * numbers.
     */
    private String is_accident;
    private String usage;
    private String is_sold;
    private String prepare;
    private String sales_guidance_price;
    private String color_name;
    private String type_name;
    private String environmental_standards;
    private String pic_surface_1;
    /**
     * pre_sale is the first int field and the 21st value in the parcel. writeInt and readInt at
     * that position must stay paired, since a String read there would misread the data and shift
     * every field after it.
     */
    private int pre_sale;
    private String date_data;
    private String car_price;
    private String price;
    private String is_same_city;
    /**
     * is_usercenter_shift is an int, parceled 26th with writeInt and readInt.
     */
    private int is_usercenter_shift;
    private String expect_pick_day;
    private String pick_way;
    /**
     * isSelect is the only boolean field. It is parceled as a single byte: true becomes 1 and
     * false becomes 0, and any non-zero byte reads back as true.
     */
    private boolean isSelect;
    private String add_cart_time;
    private String add_type;
    private String audit_status;
    private String car_sell_type;
    private String desire_count;
    private String detection_level;
    private String detection_status;
    private String filing_fee;
    /**
     * is_filing_fee and is_on_sale are parceled as two ints in a row, 38th and 39th, between the
     * Strings filing_fee and logistics_fee.
     */
    private int is_filing_fee;

    private int is_on_sale;

    private String logistics_fee;
    private String logistics_fee_type;
    private String lower_price;
    private String mortgage_status;
    private String pay_type;
    private String pre_price;
    private String register_license_status;
    private String sale_type_name;
    private String sales_status;
    private String shopping_cart_id;
    private String transfer_moveout;
    private String warehouse_type;
    private String warehouse_type_name;
    /**
     * sale_type_arr and sale_tags are written with writeStringList and rebuilt with
     * createStringArrayList. After a round trip each is a new ArrayList whatever List type was
     * set. A null list comes back as null and an empty list comes back as empty.
     */
    private List<String> sale_type_arr;
    private List<String> sale_tags;
    /**
     * pay_type_data is carried as a nested Parcelable, 55th in order. A null value is written and
     * read back as null. A non-null value goes through PayTypeDataBean's own writeToParcel and
     * CREATOR.
     */
    private PayTypeDataBean pay_type_data;
    private String ownership_transfer_deposit;
    /**
     * showFreeDepositBt is an int parceled 57th, just before the last field is_warranty.
     */
    private int showFreeDepositBt;
    private String is_warranty;

    /**
     * Rebuilds a record from a Parcel that writeToParcel filled, reading one value per field in
     * the same order and with the matching type. For example, the 29th value is the isSelect byte,
     * so the 28th read must be pick_way's String and the 30th add_cart_time's String.
     */
    public CarListBean(Parcel in) {
        belong_project = in.readString();
        car_id = in.readString();
        sale_type = in.readString();
        yck_id = in.readString();
        config_id = in.readString();
        plate_number = in.readString();
        vin = in.readString();
        location = in.readString();
        license_reg_date = in.readString();
        kilometre = in.readString();
        appearance_color = in.readString();
        is_accident = in.readString();
        usage = in.readString();
        is_sold = in.readString();
        prepare = in.readString();
        sales_guidance_price = in.readString();
        color_name = in.readString();
        type_name = in.readString();
        environmental_standards = in.readString();
        pic_surface_1 = in.readString();
        pre_sale = in.readInt();
        date_data = in.readString();
        car_price = in.readString();
        price = in.readString();
        is_same_city = in.readString();
        is_usercenter_shift = in.readInt();
        expect_pick_day = in.readString();
        pick_way = in.readString();
        // The byte written for isSelect is turned back into a boolean: 1 gives true and 0 gives
        // false.
        isSelect = in.readByte() != 0;
        add_cart_time = in.readString();
        add_type = in.readString();
        audit_status = in.readString();
        car_sell_type = in.readString();
        desire_count = in.readString();
        detection_level = in.readString();
        detection_status = in.readString();
        filing_fee = in.readString();
        is_filing_fee = in.readInt();
        is_on_sale = in.readInt();
        logistics_fee = in.readString();
        logistics_fee_type = in.readString();
        lower_price = in.readString();
        mortgage_status = in.readString();
        pay_type = in.readString();
        pre_price = in.readString();
        register_license_status = in.readString();
        sale_type_name = in.readString();
        sales_status = in.readString();
        shopping_cart_id = in.readString();
        transfer_moveout = in.readString();
        warehouse_type = in.readString();
        warehouse_type_name = in.readString();
        // Both lists are read back with createStringArrayList, which returns null when a null list
        // was written.
        sale_type_arr = in.createStringArrayList();
        sale_tags = in.createStringArrayList();
        // Passing PayTypeDataBean's class loader lets readParcelable resolve the class name stored
        // in the Parcel and find that class's CREATOR.
        pay_type_data = in.readParcelable(PayTypeDataBean.class.getClassLoader());
        ownership_transfer_deposit = in.readString();
        showFreeDepositBt = in.readInt();
        is_warranty = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to unparcel CarListBean.
     * createFromParcel hands the Parcel to the Parcel constructor. newArray returns an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<CarListBean> CREATOR = new Creator<CarListBean>() {
        @Override
        public CarListBean createFromParcel(Parcel in) {
            return new CarListBean(in);
        }

        @Override
        public CarListBean[] newArray(int size) {
            return new CarListBean[size];
        }
    };

    /**
     * The getters and setters below read and store fields directly, with no parsing or validation.
     * A field left unset, or parceled as null, is returned as null for Strings and lists, 0 for
     * ints and false for isSelect.
     */
    public String getAdd_cart_time() {
        return add_cart_time;
    }

    public String getAdd_type() {
        return add_type;
    }

    public String getAppearance_color() {
        return appearance_color;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public String getBelong_project() {
        return belong_project;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getCar_price() {
        return car_price;
    }

    public String getCar_sell_type() {
        return car_sell_type;
    }

    public String getColor_name() {
        return color_name;
    }

    public String getConfig_id() {
        return config_id;
    }

    public String getDate_data() {
        return date_data;
    }

    public String getDesire_count() {
        return desire_count;
    }

    public String getDetection_level() {
        return detection_level;
    }

    public String getDetection_status() {
        return detection_status;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public String getExpect_pick_day() {
        return expect_pick_day;
    }

    public String getFiling_fee() {
        return filing_fee;
    }

    public String getIs_accident() {
        return is_accident;
    }

    /**
     * getIs_filing_fee, getIs_on_sale and getIs_usercenter_shift return ints, while most other is_
     * getters return Strings, so comparisons must match each field's type.
     */
    public int getIs_filing_fee() {
        return is_filing_fee;
    }

    public int getIs_on_sale() {
        return is_on_sale;
    }

    public String getIs_same_city() {
        return is_same_city;
    }

    public String getIs_sold() {
        return is_sold;
    }

    public int getIs_usercenter_shift() {
        return is_usercenter_shift;
    }

    public String getIs_warranty() {
        return is_warranty;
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

    public String getLogistics_fee() {
        return logistics_fee;
    }

    public String getLogistics_fee_type() {
        return logistics_fee_type;
    }

    public String getLower_price() {
        return lower_price;
    }

    public String getMortgage_status() {
        return mortgage_status;
    }

    public String getOwnership_transfer_deposit() {
        return ownership_transfer_deposit;
    }

    public String getPay_type() {
        return pay_type;
    }

    /**
     * getPay_type_data returns the stored nested object itself, so changes made through it show up
     * in this record and in what it writes to a Parcel.
     */
    public PayTypeDataBean getPay_type_data() {
        return pay_type_data;
    }

    public String getPic_surface_1() {
        return pic_surface_1;
    }

    public String getPick_way() {
        return pick_way;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getPre_price() {
        return pre_price;
    }

    public int getPre_sale() {
        return pre_sale;
    }

    public String getPrepare() {
        return prepare;
    }

    public String getPrice() {
        return price;
    }

    public String getRegister_license_status() {
        return register_license_status;
    }

    /**
     * getSale_tags and getSale_type_arr return the stored list itself, not a copy, so a caller
     * that edits it changes this record.
     */
    public List<String> getSale_tags() {
        return sale_tags;
    }

    public String getSale_type() {
        return sale_type;
    }

    public List<String> getSale_type_arr() {
        return sale_type_arr;
    }

    public String getSale_type_name() {
        return sale_type_name;
    }

    public String getSales_guidance_price() {
        return sales_guidance_price;
    }

    public String getSales_status() {
        return sales_status;
    }

    public String getShopping_cart_id() {
        return shopping_cart_id;
    }

    public int getShowFreeDepositBt() {
        return showFreeDepositBt;
    }

    public String getTransfer_moveout() {
        return transfer_moveout;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUsage() {
        return usage;
    }

    public String getVin() {
        return vin;
    }

    public String getWarehouse_type() {
        return warehouse_type;
    }

    public String getWarehouse_type_name() {
        return warehouse_type_name;
    }

    public String getYck_id() {
        return yck_id;
    }

    /**
     * The boolean isSelect field is read through isSelect() and written through setSelect, not
     * through get/set names that follow the field.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setAdd_cart_time(String add_cart_time) {
        this.add_cart_time = add_cart_time;
    }

    public void setAdd_type(String add_type) {
        this.add_type = add_type;
    }

    public void setAppearance_color(String appearance_color) {
        this.appearance_color = appearance_color;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setBelong_project(String belong_project) {
        this.belong_project = belong_project;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public void setCar_sell_type(String car_sell_type) {
        this.car_sell_type = car_sell_type;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setDate_data(String date_data) {
        this.date_data = date_data;
    }

    public void setDesire_count(String desire_count) {
        this.desire_count = desire_count;
    }

    public void setDetection_level(String detection_level) {
        this.detection_level = detection_level;
    }

    public void setDetection_status(String detection_status) {
        this.detection_status = detection_status;
    }

    public void setEnvironmental_standards(String environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    public void setExpect_pick_day(String expect_pick_day) {
        this.expect_pick_day = expect_pick_day;
    }

    public void setFiling_fee(String filing_fee) {
        this.filing_fee = filing_fee;
    }

    public void setIs_accident(String is_accident) {
        this.is_accident = is_accident;
    }

    public void setIs_filing_fee(int is_filing_fee) {
        this.is_filing_fee = is_filing_fee;
    }

    public void setIs_on_sale(int is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public void setIs_same_city(String is_same_city) {
        this.is_same_city = is_same_city;
    }

    public void setIs_sold(String is_sold) {
        this.is_sold = is_sold;
    }

    public void setIs_usercenter_shift(int is_usercenter_shift) {
        this.is_usercenter_shift = is_usercenter_shift;
    }

    public void setIs_warranty(String is_warranty) {
        this.is_warranty = is_warranty;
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

    public void setLogistics_fee(String logistics_fee) {
        this.logistics_fee = logistics_fee;
    }

    public void setLogistics_fee_type(String logistics_fee_type) {
        this.logistics_fee_type = logistics_fee_type;
    }

    public void setLower_price(String lower_price) {
        this.lower_price = lower_price;
    }

    public void setMortgage_status(String mortgage_status) {
        this.mortgage_status = mortgage_status;
    }

    public void setOwnership_transfer_deposit(String ownership_transfer_deposit) {
        this.ownership_transfer_deposit = ownership_transfer_deposit;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPay_type_data(PayTypeDataBean pay_type_data) {
        this.pay_type_data = pay_type_data;
    }

    public void setPic_surface_1(String pic_surface_1) {
        this.pic_surface_1 = pic_surface_1;
    }

    public void setPick_way(String pick_way) {
        this.pick_way = pick_way;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

    public void setPre_sale(int pre_sale) {
        this.pre_sale = pre_sale;
    }

    public void setPrepare(String prepare) {
        this.prepare = prepare;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRegister_license_status(String register_license_status) {
        this.register_license_status = register_license_status;
    }

    /**
     * The setters for list and nested-object fields store the reference that is passed in, so
     * later edits by the caller affect this record.
     */
    public void setSale_tags(List<String> sale_tags) {
        this.sale_tags = sale_tags;
    }

    public void setSale_type(String sale_type) {
        this.sale_type = sale_type;
    }

    public void setSale_type_arr(List<String> sale_type_arr) {
        this.sale_type_arr = sale_type_arr;
    }

    public void setSale_type_name(String sale_type_name) {
        this.sale_type_name = sale_type_name;
    }

    public void setSales_guidance_price(String sales_guidance_price) {
        this.sales_guidance_price = sales_guidance_price;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShopping_cart_id(String shopping_cart_id) {
        this.shopping_cart_id = shopping_cart_id;
    }

    public void setShowFreeDepositBt(int showFreeDepositBt) {
        this.showFreeDepositBt = showFreeDepositBt;
    }

    public void setTransfer_moveout(String transfer_moveout) {
        this.transfer_moveout = transfer_moveout;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setWarehouse_type(String warehouse_type) {
        this.warehouse_type = warehouse_type;
    }

    public void setWarehouse_type_name(String warehouse_type_name) {
        this.warehouse_type_name = warehouse_type_name;
    }

    public void setYck_id(String yck_id) {
        this.yck_id = yck_id;
    }

    /**
     * Returns 0, meaning no file descriptors are among the parceled contents. Every field is a
     * String, int, boolean, String list or nested bean of the same kind.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 58 fields in declaration order with one typed call each. The Parcel constructor
     * must mirror this sequence exactly, so any added, removed or reordered line here needs the
     * same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(belong_project);
        dest.writeString(car_id);
        dest.writeString(sale_type);
        dest.writeString(yck_id);
        dest.writeString(config_id);
        dest.writeString(plate_number);
        dest.writeString(vin);
        dest.writeString(location);
        dest.writeString(license_reg_date);
        dest.writeString(kilometre);
        dest.writeString(appearance_color);
        dest.writeString(is_accident);
        dest.writeString(usage);
        dest.writeString(is_sold);
        dest.writeString(prepare);
        dest.writeString(sales_guidance_price);
        dest.writeString(color_name);
        dest.writeString(type_name);
        dest.writeString(environmental_standards);
        dest.writeString(pic_surface_1);
        dest.writeInt(pre_sale);
        dest.writeString(date_data);
        dest.writeString(car_price);
        dest.writeString(price);
        dest.writeString(is_same_city);
        dest.writeInt(is_usercenter_shift);
        dest.writeString(expect_pick_day);
        dest.writeString(pick_way);
        // The boolean is written as byte 1 for true or 0 for false. The constructor treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(add_cart_time);
        dest.writeString(add_type);
        dest.writeString(audit_status);
        dest.writeString(car_sell_type);
        dest.writeString(desire_count);
        dest.writeString(detection_level);
        dest.writeString(detection_status);
        dest.writeString(filing_fee);
        dest.writeInt(is_filing_fee);
        dest.writeInt(is_on_sale);
        dest.writeString(logistics_fee);
        dest.writeString(logistics_fee_type);
        dest.writeString(lower_price);
        dest.writeString(mortgage_status);
        dest.writeString(pay_type);
        dest.writeString(pre_price);
        dest.writeString(register_license_status);
        dest.writeString(sale_type_name);
        dest.writeString(sales_status);
        dest.writeString(shopping_cart_id);
        dest.writeString(transfer_moveout);
        dest.writeString(warehouse_type);
        dest.writeString(warehouse_type_name);
        // writeStringList records the list length, or a null marker, before the elements, which is
        // what createStringArrayList expects on the read side.
        dest.writeStringList(sale_type_arr);
        dest.writeStringList(sale_tags);
        // The flags given to this method are passed on unchanged to the nested bean's
        // writeToParcel.
        dest.writeParcelable(pay_type_data, flags);
        dest.writeString(ownership_transfer_deposit);
        dest.writeInt(showFreeDepositBt);
        dest.writeString(is_warranty);
    }

    /**
     * Builds an empty record for filling through setters. All Strings, lists and pay_type_data
     * start as null, ints as 0 and isSelect as false.
     */
    public CarListBean() {
    }

    /**
     * Holds the payment details nested inside a car record as ten String fields. It parcels them
     * in declaration order through its own constructor and writeToParcel, in the same mirrored way
     * as the outer class.
     */
    public static class PayTypeDataBean implements Parcelable {

        /**
         * Amounts and ratios such as first_payment and payment_ratio are Strings, so callers must
         * parse them before doing arithmetic.
         */
        private String balance_payment;
        private String first_payment;
        private String name;
        private String payment_ratio;
        private String preferential_price;
        private String second_payment;
        /**
         * choice and choise are two separate fields, each with its own getter, setter and parcel
         * slot (7th and 10th).
         */
        private String choice;
        private String condition_name_title;
        private String commission_type_id;
        private String choise;

        /**
         * Reads the ten Strings in the order writeToParcel writes them. Inserting a field anywhere
         * requires the same insertion at the same position in both methods.
         */
        public PayTypeDataBean(Parcel in) {
            balance_payment = in.readString();
            first_payment = in.readString();
            name = in.readString();
            payment_ratio = in.readString();
            preferential_price = in.readString();
            second_payment = in.readString();
            choice = in.readString();
            condition_name_title = in.readString();
            commission_type_id = in.readString();
            choise = in.readString();
        }

        /**
         * Used by readParcelable in the outer constructor to rebuild pay_type_data, and by any
         * code unparcelling this bean on its own.
         */
        public static final Creator<PayTypeDataBean> CREATOR = new Creator<PayTypeDataBean>() {
            @Override
            public PayTypeDataBean createFromParcel(Parcel in) {
                return new PayTypeDataBean(in);
            }

            @Override
            public PayTypeDataBean[] newArray(int size) {
                return new PayTypeDataBean[size];
            }
        };

        public String getBalance_payment() {
            return balance_payment;
        }

        public String getChoice() {
            return choice;
        }

        public String getChoise() {
            return choise;
        }

        public String getCommission_type_id() {
            return commission_type_id;
        }

        public String getCondition_name_title() {
            return condition_name_title;
        }

        public String getFirst_payment() {
            return first_payment;
        }

        public String getName() {
            return name;
        }

        public String getPayment_ratio() {
            return payment_ratio;
        }

        public String getPreferential_price() {
            return preferential_price;
        }

        public String getSecond_payment() {
            return second_payment;
        }

        public void setBalance_payment(String balance_payment) {
            this.balance_payment = balance_payment;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public void setChoise(String choise) {
            this.choise = choise;
        }

        public void setCommission_type_id(String commission_type_id) {
            this.commission_type_id = commission_type_id;
        }

        public void setCondition_name_title(String condition_name_title) {
            this.condition_name_title = condition_name_title;
        }

        public void setFirst_payment(String first_payment) {
            this.first_payment = first_payment;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPayment_ratio(String payment_ratio) {
            this.payment_ratio = payment_ratio;
        }

        public void setPreferential_price(String preferential_price) {
            this.preferential_price = preferential_price;
        }

        public void setSecond_payment(String second_payment) {
            this.second_payment = second_payment;
        }

        /**
         * Returns 0 because every field is a String, so no file descriptors are parceled.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten Strings in declaration order. This call runs inside the outer
         * writeToParcel at the pay_type_data slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(balance_payment);
            dest.writeString(first_payment);
            dest.writeString(name);
            dest.writeString(payment_ratio);
            dest.writeString(preferential_price);
            dest.writeString(second_payment);
            dest.writeString(choice);
            dest.writeString(condition_name_title);
            dest.writeString(commission_type_id);
            dest.writeString(choise);
        }

        /**
         * Builds an empty payment bean whose ten Strings all start as null.
         */
        public PayTypeDataBean() {
        }
    }
}
