/*
 * Holds a flat set of configuration values as text, filled and read through plain getters and
 * setters, with fastjson handling one awkward JSON key. Every field is a String, so
 * numeric-looking entries such as the kw and nm ones are stored exactly as received, and any
 * arithmetic needs the caller to parse them. Fields stay null until set, and no method checks,
 * trims or converts a value.
 */
package www.youcku.com.youcheku.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class EvConfig {

    /**
     * These fields carry no annotation, so their JSON names come from the default fastjson naming
     * of the matching getters and setters.
     */
    private String ee_battery_capacity;
    private String ee_fast_charging_time;
    private String ee_slow_charging_time;
    private String ee_driving_number;
    private String ee_system_integrated_kw;
    private String ee_system_integrated_nm;
    /**
     * Front and after values come as a kw/nm pair each, stored beside the system-wide and total
     * pairs; the class never relates or sums them.
     */
    private String ee_front_max_kw;
    private String ee_after_max_kw;
    private String ee_front_max_nm;
    private String ee_after_max_nm;
    private String ee_total_power;
    private String ee_total_torque;
    private String ee_pure_electric_range;
    /**
     * The JSON key ee_fast_charge(%) contains parentheses and a percent sign, which a Java
     * identifier cannot hold, so this annotation binds that key to the oddly named field below
     * when fastjson reads or writes it.
     */
    @JSONField(name = "ee_fast_charge(%)")
    private String _$Ee_fast_charge70;
    private String ee_power_consumption;
    private String ee_battery_quality_assurance;
    private String ee_battery_type;
    private String ee_layout;
    private String ee_type;
    /**
     * id is text like the rest; nothing here requires it to be unique or non-null.
     */
    private String id;

    /**
     * Getters return the stored reference unchanged, which is null when the value was never set or
     * the key was absent.
     */
    public String getEe_battery_capacity() {
        return ee_battery_capacity;
    }

    public String getEe_fast_charging_time() {
        return ee_fast_charging_time;
    }

    public String getEe_slow_charging_time() {
        return ee_slow_charging_time;
    }

    public String getEe_driving_number() {
        return ee_driving_number;
    }

    public String getEe_system_integrated_kw() {
        return ee_system_integrated_kw;
    }

    public String getEe_system_integrated_nm() {
        return ee_system_integrated_nm;
    }

    public String getEe_front_max_kw() {
        return ee_front_max_kw;
    }

    public String getEe_after_max_kw() {
        return ee_after_max_kw;
    }

    public String getEe_front_max_nm() {
        return ee_front_max_nm;
    }

    public String getEe_after_max_nm() {
        return ee_after_max_nm;
    }

    public String getEe_total_power() {
        return ee_total_power;
    }

    public String getEe_total_torque() {
        return ee_total_torque;
    }

    public String getEe_pure_electric_range() {
        return ee_pure_electric_range;
    }

    /**
     * Accessor names keep the field's _$ prefix, while the JSON name still comes from the
     * annotation on the field.
     */
    public String get_$Ee_fast_charge70() {
        return _$Ee_fast_charge70;
    }

    public String getEe_power_consumption() {
        return ee_power_consumption;
    }

    public String getEe_battery_quality_assurance() {
        return ee_battery_quality_assurance;
    }

    public String getEe_battery_type() {
        return ee_battery_type;
    }

    public String getEe_layout() {
        return ee_layout;
    }

    public String getEe_type() {
        return ee_type;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters store the argument as given, including null or empty text, with no validation.
     */
    public void setEe_battery_capacity(String ee_battery_capacity) {
        this.ee_battery_capacity = ee_battery_capacity;
    }

    public void setEe_fast_charging_time(String ee_fast_charging_time) {
        this.ee_fast_charging_time = ee_fast_charging_time;
    }

    public void setEe_slow_charging_time(String ee_slow_charging_time) {
        this.ee_slow_charging_time = ee_slow_charging_time;
    }

    public void setEe_driving_number(String ee_driving_number) {
        this.ee_driving_number = ee_driving_number;
    }

    public void setEe_system_integrated_kw(String ee_system_integrated_kw) {
        this.ee_system_integrated_kw = ee_system_integrated_kw;
    }

    public void setEe_system_integrated_nm(String ee_system_integrated_nm) {
        this.ee_system_integrated_nm = ee_system_integrated_nm;
    }

    public void setEe_front_max_kw(String ee_front_max_kw) {
        this.ee_front_max_kw = ee_front_max_kw;
    }

    public void setEe_after_max_kw(String ee_after_max_kw) {
        this.ee_after_max_kw = ee_after_max_kw;
    }

    public void setEe_front_max_nm(String ee_front_max_nm) {
        this.ee_front_max_nm = ee_front_max_nm;
    }

    public void setEe_after_max_nm(String ee_after_max_nm) {
        this.ee_after_max_nm = ee_after_max_nm;
    }

    public void setEe_total_power(String ee_total_power) {
        this.ee_total_power = ee_total_power;
    }

    public void setEe_total_torque(String ee_total_torque) {
        this.ee_total_torque = ee_total_torque;
    }

    public void setEe_pure_electric_range(String ee_pure_electric_range) {
        this.ee_pure_electric_range = ee_pure_electric_range;
    }

    /**
     * Pairs with the annotated field, so values parsed from the ee_fast_charge(%) key arrive
     * through this setter.
     */
    public void set_$Ee_fast_charge70(String _$Ee_fast_charge70) {
        this._$Ee_fast_charge70 = _$Ee_fast_charge70;
    }

    public void setEe_power_consumption(String ee_power_consumption) {
        this.ee_power_consumption = ee_power_consumption;
    }

    public void setEe_battery_quality_assurance(String ee_battery_quality_assurance) {
        this.ee_battery_quality_assurance = ee_battery_quality_assurance;
    }

    public void setEe_battery_type(String ee_battery_type) {
        this.ee_battery_type = ee_battery_type;
    }

    public void setEe_layout(String ee_layout) {
        this.ee_layout = ee_layout;
    }

    public void setEe_type(String ee_type) {
        this.ee_type = ee_type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
