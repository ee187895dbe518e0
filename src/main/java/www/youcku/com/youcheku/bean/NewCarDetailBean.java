/*
 * Holds the detail data for one car as a tree of plain holder objects. A top-level object links a
 * block of specification text, a block of sale terms and media, a two-field contact block, a
 * follow flag and a list of province entries that each carry their cities. Values go in and out
 * through get and set pairs with no checks, so nulls and odd text reach callers unchanged. The one
 * getter that rewrites a value is getRemark, which swaps an empty remark for "--", and one field
 * is read under a JSON key that differs from its name. The province and city classes are
 * Parcelable and IPickerViewData, so their parcel writes and reads must stay in one matching
 * order.
 */
package www.youcku.com.youcheku.bean;

import com.contrarywind.interfaces.IPickerViewData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import unnamed.StringUtil;

/**
 * Top-level holder. No code here fills any member, so each object field stays null, and is_follow
 * stays 0, until a setter or a reflective reader such as Gson writes it.
 */
public class NewCarDetailBean {

    /**
     * Specification block. It is null when never set, so a chain such as getBase_data().getBrand()
     * needs a null check on the first step before the second can run.
     */
    private BaseDataBean base_data;
    /**
     * Sale-terms block, with the same null rule as base_data. Its getRemark is the only getter in
     * the file that returns something other than the stored value.
     */
    private ConfigDataBean config_data;
    /**
     * An int, so an absent value reads as 0 and cannot be told apart from an explicit 0. The
     * values it takes and their meaning are not fixed by this code, so compare against what the
     * source sends rather than treating it as a boolean.
     */
    private int is_follow;
    /**
     * Kept as free text with no format check. Code that dials or shows it must cope with null and
     * with any string.
     */
    private String customer_service_tel;
    /**
     * Contact block. It may be null whatever is_follow holds, because nothing here ties the two
     * fields together.
     */
    private FollowInfoBean follow_info;
    /**
     * Declared as the concrete ArrayList rather than List, so setP_c_list only accepts that type.
     * Each element carries a province with its own city list.
     */
    private ArrayList<PCListBean> p_c_list;

    /**
     * Every getter in this class hands back the stored field itself, not a copy. Changes a caller
     * makes to a returned nested bean or list therefore show up in this object too.
     */
    public BaseDataBean getBase_data() {
        return base_data;
    }

    public ConfigDataBean getConfig_data() {
        return config_data;
    }

    public String getCustomer_service_tel() {
        return customer_service_tel;
    }

    public FollowInfoBean getFollow_info() {
        return follow_info;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * Returns the live list. Adding or removing entries through it changes this bean, and any
     * picker or adapter holding the same reference sees that change.
     */
    public ArrayList<PCListBean> getP_c_list() {
        return p_c_list;
    }

    /**
     * Like every setter here, this stores the reference it is given without validation or copying.
     * Later changes the caller makes to that object show through this bean.
     */
    public void setBase_data(BaseDataBean base_data) {
        this.base_data = base_data;
    }

    public void setConfig_data(ConfigDataBean config_data) {
        this.config_data = config_data;
    }

    public void setCustomer_service_tel(String customer_service_tel) {
        this.customer_service_tel = customer_service_tel;
    }

    public void setFollow_info(FollowInfoBean follow_info) {
        this.follow_info = follow_info;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Passing null is accepted and simply clears the list, so readers of getP_c_list must handle
     * null as well as empty.
     */
    public void setP_c_list(ArrayList<PCListBean> p_c_list) {
        this.p_c_list = p_c_list;
    }

    /**
     * Flat set of specification values, all held as String, including length, width, height,
     * weight and wheelbase. Any arithmetic needs parsing first, which can fail on empty or
     * non-numeric text. brand, series, type_name, emission, environmental_standards,
     * recommend_price and id also exist in ConfigDataBean, and nothing keeps the two copies in
     * step.
     */
    public static class BaseDataBean {

        private String abs;
        private String admission_gear;
        private String air_conditioning_control_mode;
        private String autohome_id;
        private String automatic_headlights;
        private String body_structure;
        private String brake_assist;
        private String brand;
        private String car_boty_type;
        /**
         * The getter and setter keep this exact spelling. When fields are matched to keys by name,
         * renaming the field changes which key fills it.
         */
        private String car_internal_lock;
        private String color_outside;
        private String color_outside_code;
        private String cruise;
        private String cylinder_arrangement;
        private String cylinders;
        private String daytime_running_light;
        private String drive_mode;
        private String electric_roof;
        private String electric_seat_memory;
        private String emission;
        private String engine;
        /**
         * This and environmental_standards_org below are two independent fields. Setting one never
         * touches the other.
         */
        private String environmental_standards;
        private String environmental_standards_org;
        private String factory_name;
        private String front_brake_type;
        private String front_electric_window;
        private String front_fog_lamp;
        private String front_head_air_bag;
        private String front_parking_radar;
        private String front_seat_heating;
        private String front_seat_ventilation;
        private String front_side_air_bag;
        private String front_suspension_type;
        private String front_tire_specifications;
        private String fuel;
        private String fuel_grade;
        private String fuel_supply_system;
        private String gear_box;
        private String gps;
        private String height;
        /**
         * Held as text, not a number, so comparing two ids means comparing strings; "07" and "7"
         * differ.
         */
        private String id;
        private String intake;
        /**
         * A String flag, unlike the int is_follow above, so tests against it are string
         * comparisons and a null value must be handled before calling equals on it.
         */
        private String is_selling;
        private String isofix_child_seat_interfaces;
        private String keyless_start_system;
        private String length;
        private String level;
        /**
         * low_beam_lamp, low_beam_lamp2 and low_beam_lamp_new are three separate fields. Nothing
         * here merges them or picks one over another.
         */
        private String low_beam_lamp;
        private String low_beam_lamp2;
        private String low_beam_lamp_new;
        private String mark;
        private String master_air_bag;
        /**
         * Gson reads and writes this field under the key "max_n-m", which is not a legal Java
         * identifier. Without the annotation, a key lookup by the field name max_nm would miss and
         * the field would stay null. The field can be renamed freely as long as the annotation
         * keeps its value.
         */
        @SerializedName("max_n-m")
        private String max_nm;
        private String max_ps;
        private String mirror_electric_adjustment;
        private String mirror_heating;
        private String multifunction_steering_wheel;
        private String panoramic_roof;
        private String parking_brake_type;
        private String power_type;
        private String produced_place;
        private String rear_brake_type;
        private String rear_electric_window;
        private String rear_head_air_bag;
        private String rear_parking_radar;
        private String rear_seat_heating;
        private String rear_seat_ventilation;
        private String rear_side_air_bag;
        private String rear_suspension_type;
        private String rear_tire_specifications;
        /**
         * A price held as text. It is not linked to ConfigDataBean's recommend_price, so the two
         * can disagree.
         */
        private String recommend_price;
        private String reverse_video_image;
        private String seat_material;
        private String series;
        private String stability_control;
        private String sub_air_bag;
        private String tire_pressure_monitoring;
        private String trunk_volume;
        private String type_name;
        private String variable_suspension;
        private String weight;
        private String wheelbase;
        private String width;
        private String year;

        /**
         * The getters in this block return the stored String, or null if it was never set. No
         * defaulting happens here, unlike ConfigDataBean.getRemark.
         */
        public String getAbs() {
            return abs;
        }

        public String getAdmission_gear() {
            return admission_gear;
        }

        public String getAir_conditioning_control_mode() {
            return air_conditioning_control_mode;
        }

        public String getAutohome_id() {
            return autohome_id;
        }

        public String getAutomatic_headlights() {
            return automatic_headlights;
        }

        public String getBody_structure() {
            return body_structure;
        }

        public String getBrake_assist() {
            return brake_assist;
        }

        public String getBrand() {
            return brand;
        }

        public String getCar_boty_type() {
            return car_boty_type;
        }

        public String getCar_internal_lock() {
            return car_internal_lock;
        }

        public String getColor_outside() {
            return color_outside;
        }

        public String getColor_outside_code() {
            return color_outside_code;
        }

        public String getCruise() {
            return cruise;
        }

        public String getCylinder_arrangement() {
            return cylinder_arrangement;
        }

        public String getCylinders() {
            return cylinders;
        }

        public String getDaytime_running_light() {
            return daytime_running_light;
        }

        public String getDrive_mode() {
            return drive_mode;
        }

        public String getElectric_roof() {
            return electric_roof;
        }

        public String getElectric_seat_memory() {
            return electric_seat_memory;
        }

        public String getEmission() {
            return emission;
        }

        public String getEngine() {
            return engine;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getEnvironmental_standards_org() {
            return environmental_standards_org;
        }

        public String getFactory_name() {
            return factory_name;
        }

        public String getFront_brake_type() {
            return front_brake_type;
        }

        public String getFront_electric_window() {
            return front_electric_window;
        }

        public String getFront_fog_lamp() {
            return front_fog_lamp;
        }

        public String getFront_head_air_bag() {
            return front_head_air_bag;
        }

        public String getFront_parking_radar() {
            return front_parking_radar;
        }

        public String getFront_seat_heating() {
            return front_seat_heating;
        }

        public String getFront_seat_ventilation() {
            return front_seat_ventilation;
        }

        public String getFront_side_air_bag() {
            return front_side_air_bag;
        }

        public String getFront_suspension_type() {
            return front_suspension_type;
        }

        public String getFront_tire_specifications() {
            return front_tire_specifications;
        }

        public String getFuel() {
            return fuel;
        }

        public String getFuel_grade() {
            return fuel_grade;
        }

        public String getFuel_supply_system() {
            return fuel_supply_system;
        }

        public String getGear_box() {
            return gear_box;
        }

        public String getGps() {
            return gps;
        }

        public String getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public String getIntake() {
            return intake;
        }

        public String getIs_selling() {
            return is_selling;
        }

        public String getIsofix_child_seat_interfaces() {
            return isofix_child_seat_interfaces;
        }

        public String getKeyless_start_system() {
            return keyless_start_system;
        }

        public String getLength() {
            return length;
        }

        public String getLevel() {
            return level;
        }

        public String getLow_beam_lamp() {
            return low_beam_lamp;
        }

        public String getLow_beam_lamp2() {
            return low_beam_lamp2;
        }

        public String getLow_beam_lamp_new() {
            return low_beam_lamp_new;
        }

        public String getMark() {
            return mark;
        }

        public String getMaster_air_bag() {
            return master_air_bag;
        }

        /**
         * Named after the field, not the JSON key, so callers use getMax_nm even though the data
         * arrives under "max_n-m".
         */
        public String getMax_nm() {
            return max_nm;
        }

        public String getMax_ps() {
            return max_ps;
        }

        public String getMirror_electric_adjustment() {
            return mirror_electric_adjustment;
        }

        public String getMirror_heating() {
            return mirror_heating;
        }

        public String getMultifunction_steering_wheel() {
            return multifunction_steering_wheel;
        }

        public String getPanoramic_roof() {
            return panoramic_roof;
        }

        public String getParking_brake_type() {
            return parking_brake_type;
        }

        public String getPower_type() {
            return power_type;
        }

        public String getProduced_place() {
            return produced_place;
        }

        public String getRear_brake_type() {
            return rear_brake_type;
        }

        public String getRear_electric_window() {
            return rear_electric_window;
        }

        public String getRear_head_air_bag() {
            return rear_head_air_bag;
        }

        public String getRear_parking_radar() {
            return rear_parking_radar;
        }

        public String getRear_seat_heating() {
            return rear_seat_heating;
        }

        public String getRear_seat_ventilation() {
            return rear_seat_ventilation;
        }

        public String getRear_side_air_bag() {
            return rear_side_air_bag;
        }

        public String getRear_suspension_type() {
            return rear_suspension_type;
        }

        public String getRear_tire_specifications() {
            return rear_tire_specifications;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public String getReverse_video_image() {
            return reverse_video_image;
        }

        public String getSeat_material() {
            return seat_material;
        }

        public String getSeries() {
            return series;
        }

        public String getStability_control() {
            return stability_control;
        }

        public String getSub_air_bag() {
            return sub_air_bag;
        }

        public String getTire_pressure_monitoring() {
            return tire_pressure_monitoring;
        }

        public String getTrunk_volume() {
            return trunk_volume;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVariable_suspension() {
            return variable_suspension;
        }

        public String getWeight() {
            return weight;
        }

        public String getWheelbase() {
            return wheelbase;
        }

        public String getWidth() {
            return width;
        }

        public String getYear() {
            return year;
        }

        /**
         * The setters in this block assign the argument as given. Null and empty strings are
         * stored unchanged.
         */
        public void setAbs(String abs) {
            this.abs = abs;
        }

        public void setAdmission_gear(String admission_gear) {
            this.admission_gear = admission_gear;
        }

        public void setAir_conditioning_control_mode(String air_conditioning_control_mode) {
            this.air_conditioning_control_mode = air_conditioning_control_mode;
        }

        public void setAutohome_id(String autohome_id) {
            this.autohome_id = autohome_id;
        }

        public void setAutomatic_headlights(String automatic_headlights) {
            this.automatic_headlights = automatic_headlights;
        }

        public void setBody_structure(String body_structure) {
            this.body_structure = body_structure;
        }

        public void setBrake_assist(String brake_assist) {
            this.brake_assist = brake_assist;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCar_boty_type(String car_boty_type) {
            this.car_boty_type = car_boty_type;
        }

        public void setCar_internal_lock(String car_internal_lock) {
            this.car_internal_lock = car_internal_lock;
        }

        public void setColor_outside(String color_outside) {
            this.color_outside = color_outside;
        }

        public void setColor_outside_code(String color_outside_code) {
            this.color_outside_code = color_outside_code;
        }

        public void setCruise(String cruise) {
            this.cruise = cruise;
        }

        public void setCylinder_arrangement(String cylinder_arrangement) {
            this.cylinder_arrangement = cylinder_arrangement;
        }

        public void setCylinders(String cylinders) {
            this.cylinders = cylinders;
        }

        public void setDaytime_running_light(String daytime_running_light) {
            this.daytime_running_light = daytime_running_light;
        }

        public void setDrive_mode(String drive_mode) {
            this.drive_mode = drive_mode;
        }

        public void setElectric_roof(String electric_roof) {
            this.electric_roof = electric_roof;
        }

        public void setElectric_seat_memory(String electric_seat_memory) {
            this.electric_seat_memory = electric_seat_memory;
        }

        public void setEmission(String emission) {
            this.emission = emission;
        }

        public void setEngine(String engine) {
            this.engine = engine;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public void setEnvironmental_standards_org(String environmental_standards_org) {
            this.environmental_standards_org = environmental_standards_org;
        }

        public void setFactory_name(String factory_name) {
            this.factory_name = factory_name;
        }

        public void setFront_brake_type(String front_brake_type) {
            this.front_brake_type = front_brake_type;
        }

        public void setFront_electric_window(String front_electric_window) {
            this.front_electric_window = front_electric_window;
        }

        public void setFront_fog_lamp(String front_fog_lamp) {
            this.front_fog_lamp = front_fog_lamp;
        }

        public void setFront_head_air_bag(String front_head_air_bag) {
            this.front_head_air_bag = front_head_air_bag;
        }

        public void setFront_parking_radar(String front_parking_radar) {
            this.front_parking_radar = front_parking_radar;
        }

        public void setFront_seat_heating(String front_seat_heating) {
            this.front_seat_heating = front_seat_heating;
        }

        public void setFront_seat_ventilation(String front_seat_ventilation) {
            this.front_seat_ventilation = front_seat_ventilation;
        }

        public void setFront_side_air_bag(String front_side_air_bag) {
            this.front_side_air_bag = front_side_air_bag;
        }

        public void setFront_suspension_type(String front_suspension_type) {
            this.front_suspension_type = front_suspension_type;
        }

        public void setFront_tire_specifications(String front_tire_specifications) {
            this.front_tire_specifications = front_tire_specifications;
        }

        public void setFuel(String fuel) {
            this.fuel = fuel;
        }

        public void setFuel_grade(String fuel_grade) {
            this.fuel_grade = fuel_grade;
        }

        public void setFuel_supply_system(String fuel_supply_system) {
            this.fuel_supply_system = fuel_supply_system;
        }

        public void setGear_box(String gear_box) {
            this.gear_box = gear_box;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIntake(String intake) {
            this.intake = intake;
        }

        public void setIs_selling(String is_selling) {
            this.is_selling = is_selling;
        }

        public void setIsofix_child_seat_interfaces(String isofix_child_seat_interfaces) {
            this.isofix_child_seat_interfaces = isofix_child_seat_interfaces;
        }

        public void setKeyless_start_system(String keyless_start_system) {
            this.keyless_start_system = keyless_start_system;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setLow_beam_lamp(String low_beam_lamp) {
            this.low_beam_lamp = low_beam_lamp;
        }

        public void setLow_beam_lamp2(String low_beam_lamp2) {
            this.low_beam_lamp2 = low_beam_lamp2;
        }

        public void setLow_beam_lamp_new(String low_beam_lamp_new) {
            this.low_beam_lamp_new = low_beam_lamp_new;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setMaster_air_bag(String master_air_bag) {
            this.master_air_bag = master_air_bag;
        }

        /**
         * Changes only the field. The JSON key it is written under stays "max_n-m" because of the
         * annotation on the field.
         */
        public void setMax_nm(String max_nm) {
            this.max_nm = max_nm;
        }

        public void setMax_ps(String max_ps) {
            this.max_ps = max_ps;
        }

        public void setMirror_electric_adjustment(String mirror_electric_adjustment) {
            this.mirror_electric_adjustment = mirror_electric_adjustment;
        }

        public void setMirror_heating(String mirror_heating) {
            this.mirror_heating = mirror_heating;
        }

        public void setMultifunction_steering_wheel(String multifunction_steering_wheel) {
            this.multifunction_steering_wheel = multifunction_steering_wheel;
        }

        public void setPanoramic_roof(String panoramic_roof) {
            this.panoramic_roof = panoramic_roof;
        }

        public void setParking_brake_type(String parking_brake_type) {
            this.parking_brake_type = parking_brake_type;
        }

        public void setPower_type(String power_type) {
            this.power_type = power_type;
        }

        public void setProduced_place(String produced_place) {
            this.produced_place = produced_place;
        }

        public void setRear_brake_type(String rear_brake_type) {
            this.rear_brake_type = rear_brake_type;
        }

        public void setRear_electric_window(String rear_electric_window) {
            this.rear_electric_window = rear_electric_window;
        }

        public void setRear_head_air_bag(String rear_head_air_bag) {
            this.rear_head_air_bag = rear_head_air_bag;
        }

        public void setRear_parking_radar(String rear_parking_radar) {
            this.rear_parking_radar = rear_parking_radar;
        }

        public void setRear_seat_heating(String rear_seat_heating) {
            this.rear_seat_heating = rear_seat_heating;
        }

        public void setRear_seat_ventilation(String rear_seat_ventilation) {
            this.rear_seat_ventilation = rear_seat_ventilation;
        }

        public void setRear_side_air_bag(String rear_side_air_bag) {
            this.rear_side_air_bag = rear_side_air_bag;
        }

        public void setRear_suspension_type(String rear_suspension_type) {
            this.rear_suspension_type = rear_suspension_type;
        }

        public void setRear_tire_specifications(String rear_tire_specifications) {
            this.rear_tire_specifications = rear_tire_specifications;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public void setReverse_video_image(String reverse_video_image) {
            this.reverse_video_image = reverse_video_image;
        }

        public void setSeat_material(String seat_material) {
            this.seat_material = seat_material;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public void setStability_control(String stability_control) {
            this.stability_control = stability_control;
        }

        public void setSub_air_bag(String sub_air_bag) {
            this.sub_air_bag = sub_air_bag;
        }

        public void setTire_pressure_monitoring(String tire_pressure_monitoring) {
            this.tire_pressure_monitoring = tire_pressure_monitoring;
        }

        public void setTrunk_volume(String trunk_volume) {
            this.trunk_volume = trunk_volume;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVariable_suspension(String variable_suspension) {
            this.variable_suspension = variable_suspension;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setWheelbase(String wheelbase) {
            this.wheelbase = wheelbase;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

    /**
     * Sale terms and media for one listing. Prices and dates are kept as raw strings with no
     * parsing, so their format comes wholly from the source. The picture list and the video are
     * the only non-scalar members besides the strings.
     */
    public static class ConfigDataBean {

        /**
         * A time held as text. Like market_date, license_reg_date, sale_start_time and
         * sale_end_time, it is never parsed or compared here, so ordering checks, such as start
         * before end, are left to callers.
         */
        private String add_time;
        private String body_color;
        private String brand;
        private String city_id;
        private String city_name;
        private String config_id;
        /**
         * deposit_price, invoice_price, rebate_price, recommend_price, sale_price and
         * show_sale_price are separate strings. None is derived from another in this class, so any
         * arithmetic between them must parse each one first.
         */
        private String deposit_price;
        private String emission;
        private String environmental_standards;
        private String id;
        private String interior_color;
        private String invoice_price;
        private String is_plate;
        private String is_recommend;
        private String license_reg_date;
        private String logistics_mode;
        private String market_date;
        private String n_c_id;
        private String rebate_price;
        private String recommend_price;
        private String remark;
        private String sale_end_time;
        private String sale_price;
        private String sale_start_time;
        private String sale_type;
        private String sale_type_name;
        private String saleable_area;
        private String series;
        /**
         * Separate from sale_price. This class never chooses between the two, so the caller
         * decides which one to show.
         */
        private String show_sale_price;
        private String status;
        private String type_name;
        private String vehicle_restriction_policy;
        /**
         * Can be null when absent or an empty list. getPic_arr returns the live list, so changes
         * through it alter this bean.
         */
        private ArrayList<String> pic_arr;
        /**
         * Public while every other field here is private, so it can be written directly as well as
         * through setVideo. Both routes change the same field.
         */
        public String video;

        public String getAdd_time() {
            return add_time;
        }

        public String getBody_color() {
            return body_color;
        }

        public String getBrand() {
            return brand;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getConfig_id() {
            return config_id;
        }

        public String getDeposit_price() {
            return deposit_price;
        }

        public String getEmission() {
            return emission;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getId() {
            return id;
        }

        public String getInterior_color() {
            return interior_color;
        }

        public String getInvoice_price() {
            return invoice_price;
        }

        public String getIs_plate() {
            return is_plate;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public String getLogistics_mode() {
            return logistics_mode;
        }

        public String getMarket_date() {
            return market_date;
        }

        public String getN_c_id() {
            return n_c_id;
        }

        public String getRebate_price() {
            return rebate_price;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        /**
         * Returns "--" whenever StringUtil.isEmpty reports the stored remark as empty, and the
         * stored value otherwise. For example, a stored "" comes back as "--", while a stored "ok"
         * comes back as "ok". Through this getter, an empty remark cannot be told apart from a
         * stored literal "--".
         */
        public String getRemark() {
            if(StringUtil.isEmpty(remark))
                return "--";
            return remark;
        }

        public String getSale_end_time() {
            return sale_end_time;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getSale_start_time() {
            return sale_start_time;
        }

        public String getSale_type() {
            return sale_type;
        }

        public String getSale_type_name() {
            return sale_type_name;
        }

        public String getSaleable_area() {
            return saleable_area;
        }

        public String getSeries() {
            return series;
        }

        public String getShow_sale_price() {
            return show_sale_price;
        }

        public String getStatus() {
            return status;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVehicle_restriction_policy() {
            return vehicle_restriction_policy;
        }

        public String getVideo() {
            return video;
        }

        /**
         * Hands out the stored list reference, or null when none was set.
         */
        public ArrayList<String> getPic_arr() {
            return pic_arr;
        }

        /**
         * The setters here store arguments unchanged. No placeholder or trimming is applied on the
         * way in.
         */
        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setBody_color(String body_color) {
            this.body_color = body_color;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setDeposit_price(String deposit_price) {
            this.deposit_price = deposit_price;
        }

        public void setEmission(String emission) {
            this.emission = emission;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInterior_color(String interior_color) {
            this.interior_color = interior_color;
        }

        public void setInvoice_price(String invoice_price) {
            this.invoice_price = invoice_price;
        }

        public void setIs_plate(String is_plate) {
            this.is_plate = is_plate;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setLicense_reg_date(String license_reg_date) {
            this.license_reg_date = license_reg_date;
        }

        public void setLogistics_mode(String logistics_mode) {
            this.logistics_mode = logistics_mode;
        }

        public void setMarket_date(String market_date) {
            this.market_date = market_date;
        }

        public void setN_c_id(String n_c_id) {
            this.n_c_id = n_c_id;
        }

        /**
         * Stores the caller's list itself, so later edits by the caller show through getPic_arr.
         */
        public void setPic_arr(ArrayList<String> pic_arr) {
            this.pic_arr = pic_arr;
        }

        public void setRebate_price(String rebate_price) {
            this.rebate_price = rebate_price;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        /**
         * Stores the raw value, empty or not. The "--" placeholder is applied only on read in
         * getRemark, so the field itself still holds the original.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSale_end_time(String sale_end_time) {
            this.sale_end_time = sale_end_time;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public void setSale_start_time(String sale_start_time) {
            this.sale_start_time = sale_start_time;
        }

        public void setSale_type(String sale_type) {
            this.sale_type = sale_type;
        }

        public void setSale_type_name(String sale_type_name) {
            this.sale_type_name = sale_type_name;
        }

        public void setSaleable_area(String saleable_area) {
            this.saleable_area = saleable_area;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public void setShow_sale_price(String show_sale_price) {
            this.show_sale_price = show_sale_price;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVehicle_restriction_policy(String vehicle_restriction_policy) {
            this.vehicle_restriction_policy = vehicle_restriction_policy;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }

    /**
     * Two-string contact block with no validation. Either field may be null or empty,
     * independently of the other.
     */
    public static class FollowInfoBean {

        private String realname;
        private String tel;

        public String getRealname() {
            return realname;
        }

        public String getTel() {
            return tel;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    /**
     * Province entry with its cities. It is Parcelable, so a list of these can be put in an Intent
     * or Bundle, and it is a IPickerViewData, so it can be handed to a picker as is.
     */
    public static class PCListBean implements Parcelable,IPickerViewData{

        /**
         * Kept beside province and parcelled first. Nothing here compares it with the parentid of
         * the contained CityBean entries.
         */
        private String parentid;
        private String province;
        /**
         * Typed as ArrayList of CityBean so it can be written with writeTypedList and rebuilt with
         * createTypedArrayList.
         */
        private ArrayList<CityBean> city;

        /**
         * Reads fields in exactly the order writeToParcel writes them: parentid, province, then
         * the typed city list. Both leading fields are strings, so changing the order on one side
         * fails silently; province would then receive the parentid string. The only constructor
         * declared takes a Parcel.
         */
        public PCListBean(Parcel in) {
            parentid = in.readString();
            province = in.readString();
            // Builds each element with CityBean.CREATOR, which must match the element type
            // writeTypedList wrote. A null list written on the other side comes back as null here,
            // not as an empty list.
            city = in.createTypedArrayList(CityBean.CREATOR);
        }

        /**
         * Android finds this field by the name CREATOR when unparcelling a PCListBean, so it must
         * stay public, static and final under that name.
         */
        public static final Creator<PCListBean> CREATOR = new Creator<PCListBean>() {
            @Override
            public PCListBean createFromParcel(Parcel in) {
                return new PCListBean(in);
            }

            @Override
            public PCListBean[] newArray(int size) {
                return new PCListBean[size];
            }
        };

        /**
         * Returns the live city list, which may be null after unparcelling if null was written.
         */
        public ArrayList<CityBean> getCity() {
            return city;
        }

        public String getParentid() {
            return parentid;
        }

        /**
         * The province name is the label handed out through IPickerViewData, so a null province gives a
         * null label. parentid and the city list play no part in it.
         */
        @Override
        public String getPickerViewText() {
            return province;
        }

        public String getProvince() {
            return province;
        }

        public void setCity(ArrayList<CityBean> city) {
            this.city = city;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(parentid);
            dest.writeString(province);
            // writeTypedList writes the list size and then each CityBean through its own
            // writeToParcel. A null list is written as a marker that createTypedArrayList reads
            // back as null.
            dest.writeTypedList(city);
        }

        /**
         * Nested inside PCListBean and parcelled as part of it through writeTypedList. It also
         * implements IPickerViewData, so a province's city list can be given to a picker without
         * conversion.
         */
        public static class CityBean implements Parcelable,IPickerViewData{

            /**
             * id, name and parentid are all strings, and each one is parcelled in declaration
             * order.
             */
            private String id;
            private String name;
            private String parentid;

            /**
             * Reads id, name, then parentid, the same order writeToParcel uses. Because all three
             * are strings, a mismatch raises no error; name would simply hold the id value, for
             * example.
             */
            public CityBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                parentid = in.readString();
            }

            /**
             * Referenced directly from PCListBean's Parcel constructor as well as found by name by
             * Android. Renaming or removing it breaks both paths.
             */
            public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
                @Override
                public CityBean createFromParcel(Parcel in) {
                    return new CityBean(in);
                }

                @Override
                public CityBean[] newArray(int size) {
                    return new CityBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParentid() {
                return parentid;
            }

            /**
             * The city name is the label supplied through IPickerViewData; id and parentid are not part
             * of it.
             */
            @Override
            public String getPickerViewText() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Stored as given. It is never checked against the parentid of the enclosing
             * PCListBean entry.
             */
            public void setParentid(String parentid) {
                this.parentid = parentid;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(parentid);
            }
        }
    }
}
