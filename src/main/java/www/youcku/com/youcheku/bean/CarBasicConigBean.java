/*
 * Holds one vehicle's configuration as flat text fields plus one nested EvConfig object, and only
 * stores and returns them. Gson fills the fields by matching JSON keys to field names; a
 * SerializedName annotation covers the one key that is not a legal Java identifier. Every value is
 * kept as raw text, including sizes, counts, prices, years and yes/no style flags, so any parsing,
 * arithmetic or comparison is left to the caller. Each getter returns whatever was last parsed or
 * set, or null if neither happened. No method reads or changes any field but its own.
 */
package www.youcku.com.youcheku.bean;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one lets Gson create the object, and
 * every field stays null until a matching key is read.
 */
public class CarBasicConigBean {

    /**
     * Gson's string handling also accepts JSON numbers and booleans for these String fields, so 5
     * arrives as "5" and true as "true"; callers should not assume the text follows one fixed
     * format.
     */
    private String abs;
    private String admission_gear;
    private String air_conditioning_control_mode;
    private String autohome_id;
    private String automatic_headlights;
    private String body_structure;
    private String brake_assist;
    private String brand;
    /**
     * The spelling car_boty_type must stay as it is, because the field name is the JSON key Gson
     * looks for; renaming the field without adding a SerializedName annotation would leave it null
     * after every parse.
     */
    private String car_boty_type;
    private String car_internal_lock;
    private String color_outside;
    /**
     * This field and color_outside are filled independently, and the class keeps no link between
     * them, so a caller that changes one must update the other itself.
     */
    private String color_outside_code;
    private String cruise;
    private String cylinder_arrangement;
    /**
     * This holds a count but stores it as text: Integer.parseInt("4") gives 4, while parseInt on
     * null, an empty string or "4 cyl" throws NumberFormatException, so a caller must guard before
     * converting.
     */
    private String cylinders;
    private String daytime_running_light;
    private String drive_mode;
    private String electric_roof;
    private String electric_seat_memory;
    private String emission;
    private String engine;
    /**
     * This field and environmental_standards_org below are parsed from separate keys, and the bean
     * never derives one from the other.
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
    /**
     * Dimensions such as height, length, width and wheelbase are text with no unit recorded here,
     * so a caller must know the unit the server uses before it compares or converts them.
     */
    private String height;
    /**
     * The id is text, so two ids must be compared with equals rather than ==; "0012" and "12"
     * count as different ids.
     */
    private String id;
    private String intake;
    /**
     * This flag and is_selling are text, not booleans: Boolean.parseBoolean returns true only for
     * "true" in any letter case, so "1" or "yes" would read as false, and a test must match the
     * exact text the server sends.
     */
    private String is_green;
    private String is_selling;
    private String isofix_child_seat_interfaces;
    private String keyless_start_system;
    private String length;
    private String level;
    /**
     * This field and the two low_beam_lamp fields after it come from three separate keys; none of
     * them falls back to another, so any of them can be null while the others hold values.
     */
    private String low_beam_lamp;
    private String low_beam_lamp2;
    private String low_beam_lamp_new;
    private String mark;
    private String master_air_bag;
    /**
     * The JSON key contains a hyphen, which a Java identifier cannot hold, so this annotation
     * binds that key to max_nm. Gson then ignores any key spelled max_nm for this field, and it
     * writes max_n-m when the bean is serialized back.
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
     * The price is text, so equals treats "12.5" and "12.50" as different, while new
     * BigDecimal("12.5").compareTo(new BigDecimal("12.50")) returns 0; numeric comparison needs a
     * conversion first.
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
    /**
     * The weight is text like the other measurements; Double.parseDouble(" 1500 ") returns 1500.0
     * because it trims surrounding spaces, but a value with a unit suffix throws
     * NumberFormatException.
     */
    private String weight;
    private String wheelbase;
    private String width;
    /**
     * The year is text, so sorting years as strings only matches numeric order while every value
     * has the same number of digits; "999" sorts after "2019".
     */
    private String year;
    /**
     * This is the only field that is not a String: Gson builds an EvConfig from the JSON object
     * under this key and leaves the field null when the key is absent or null, so callers must
     * check it before reading through it.
     */
    private EvConfig config_ev;

    /**
     * Each getter returns the field directly, null included; none supplies a default or trims the
     * text, so a null check is the caller's job.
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

    public String getIs_green() {
        return is_green;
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
     * The getter follows the Java field name, not the JSON key, so code that looks fields up by
     * name sees max_nm while the value on the wire is under max_n-m.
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
     * Each setter stores its argument as given, with no trimming, format check or null guard, and
     * changes no other field; passing null clears the value.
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

    /**
     * The setter keeps the field's spelling, so a caller finds it under car_boty_type and not
     * under a corrected name.
     */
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

    public void setIs_green(String is_green) {
        this.is_green = is_green;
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
     * Setting this value changes what Gson writes under the key max_n-m if the bean is serialized
     * again.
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

    /**
     * The getter returns the same EvConfig instance the bean holds, so changes made through the
     * returned object are visible through this bean as well.
     */
    public EvConfig getConfig_ev() {
        return config_ev;
    }

    /**
     * The setter stores the given reference without copying it; later changes to that object by
     * its other holders also show through this bean, and passing null removes the nested
     * configuration.
     */
    public void setConfig_ev(EvConfig config_ev) {
        this.config_ev = config_ev;
    }
}
