/*
 * Holds the detail of one quoted car: a basic configuration object, a lamp value stored as a
 * string, and a QuoteCarDTO with the quote, licence, registration and photo details. Both classes
 * rely on Java serialization rather than Parcelable. Nothing is computed here: each getter returns
 * the stored field and each setter replaces it, so callers share the same list instances the bean
 * holds. Numeric and flag-like values are strings, and whoever uses them must parse them.
 */
package www.youcku.com.youcheku.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping fields changes that value, and bytes serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class CarPriceDetailBean implements Serializable {

    /**
     * Serializing this bean also serializes car_basic_config. At runtime that object must
     * therefore be serializable, or writeObject throws NotSerializableException. A null value is
     * written as null without that check.
     */
    private CarBasicConigBean car_basic_config;
    /**
     * Kept as a plain string with no parsing or validation here.
     */
    private String low_beam_lamp_new;
    private QuoteCarDTO quote_car;

    public CarBasicConigBean getCar_basic_config() {
        return car_basic_config;
    }

    public String getLow_beam_lamp_new() {
        return low_beam_lamp_new;
    }

    public QuoteCarDTO getQuote_car() {
        return quote_car;
    }

    public void setCar_basic_config(CarBasicConigBean car_basic_config) {
        this.car_basic_config = car_basic_config;
    }

    public void setLow_beam_lamp_new(String low_beam_lamp_new) {
        this.low_beam_lamp_new = low_beam_lamp_new;
    }

    public void setQuote_car(QuoteCarDTO quote_car) {
        this.quote_car = quote_car;
    }

    /**
     * QuoteCarDTO is serializable on its own. Its two list fields are declared as ArrayList of
     * String, and both of those types are serializable.
     */
    public static class QuoteCarDTO  implements Serializable {

        private String car_id;
        private String config_id;
        private String quote_time;
        /**
         * quote_price and recommend_price are strings. Compare or subtract them only after
         * parsing, and handle null or non-numeric text.
         */
        private String quote_price;
        private String recommend_price;
        /**
         * Flag-like fields such as is_collateral, is_green and is_new_energy are strings, and no
         * boolean conversion happens here, so they must be compared as text.
         */
        private String is_collateral;
        private String use_nature;
        private String ownership_nature;
        private String insurance_expiry;
        private String license_date;
        /**
         * kilometers, continuity_kilometers, battery_degrees and emission are also strings, with
         * no unit or range checks.
         */
        private String kilometers;
        private String is_green;
        private String battery_degrees;
        private String annual_inspection_due;
        private String color_outside;
        private String type_name;
        private String car_pic;
        private String license_plate_attribution;
        private String continuity_kilometers;
        private String is_new_energy;
        private String emission;
        private String city_name;
        /**
         * city_id sits beside city_name with nothing tying them together, so setting one does not
         * update the other.
         */
        private String city_id;
        private String license_pic;
        private String license_city_name;
        private String environmental_standards;
        private String status;
        private String id;
        /**
         * car_pic and license_pic are single string fields kept alongside these lists, and nothing
         * here keeps a single value and its list in step.
         */
        private ArrayList<String> car_pic_url;
        private ArrayList<String> license_pic_url;

        public String getAnnual_inspection_due() {
            return annual_inspection_due;
        }

        public String getBattery_degrees() {
            return battery_degrees;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getCar_pic() {
            return car_pic;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this bean. The result is null if the list was never set.
         */
        public ArrayList<String> getCar_pic_url() {
            return car_pic_url;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getColor_outside() {
            return color_outside;
        }

        public String getConfig_id() {
            return config_id;
        }

        public String getContinuity_kilometers() {
            return continuity_kilometers;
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

        public String getInsurance_expiry() {
            return insurance_expiry;
        }

        public String getIs_collateral() {
            return is_collateral;
        }

        public String getIs_green() {
            return is_green;
        }

        public String getIs_new_energy() {
            return is_new_energy;
        }

        public String getKilometers() {
            return kilometers;
        }

        public String getLicense_city_name() {
            return license_city_name;
        }

        public String getLicense_date() {
            return license_date;
        }

        public String getLicense_pic() {
            return license_pic;
        }

        public ArrayList<String> getLicense_pic_url() {
            return license_pic_url;
        }

        public String getLicense_plate_attribution() {
            return license_plate_attribution;
        }

        public String getOwnership_nature() {
            return ownership_nature;
        }

        public String getQuote_price() {
            return quote_price;
        }

        public String getQuote_time() {
            return quote_time;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public String getStatus() {
            return status;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUse_nature() {
            return use_nature;
        }

        public void setAnnual_inspection_due(String annual_inspection_due) {
            this.annual_inspection_due = annual_inspection_due;
        }

        public void setBattery_degrees(String battery_degrees) {
            this.battery_degrees = battery_degrees;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setCar_pic(String car_pic) {
            this.car_pic = car_pic;
        }

        /**
         * Stores the caller's list reference directly, so later changes the caller makes to that
         * list show up here.
         */
        public void setCar_pic_url(ArrayList<String> car_pic_url) {
            this.car_pic_url = car_pic_url;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setColor_outside(String color_outside) {
            this.color_outside = color_outside;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setContinuity_kilometers(String continuity_kilometers) {
            this.continuity_kilometers = continuity_kilometers;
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

        public void setInsurance_expiry(String insurance_expiry) {
            this.insurance_expiry = insurance_expiry;
        }

        public void setIs_collateral(String is_collateral) {
            this.is_collateral = is_collateral;
        }

        public void setIs_green(String is_green) {
            this.is_green = is_green;
        }

        public void setIs_new_energy(String is_new_energy) {
            this.is_new_energy = is_new_energy;
        }

        public void setKilometers(String kilometers) {
            this.kilometers = kilometers;
        }

        public void setLicense_city_name(String license_city_name) {
            this.license_city_name = license_city_name;
        }

        public void setLicense_date(String license_date) {
            this.license_date = license_date;
        }

        public void setLicense_pic(String license_pic) {
            this.license_pic = license_pic;
        }

        public void setLicense_pic_url(ArrayList<String> license_pic_url) {
            this.license_pic_url = license_pic_url;
        }

        public void setLicense_plate_attribution(String license_plate_attribution) {
            this.license_plate_attribution = license_plate_attribution;
        }

        public void setOwnership_nature(String ownership_nature) {
            this.ownership_nature = ownership_nature;
        }

        public void setQuote_price(String quote_price) {
            this.quote_price = quote_price;
        }

        public void setQuote_time(String quote_time) {
            this.quote_time = quote_time;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUse_nature(String use_nature) {
            this.use_nature = use_nature;
        }
    }


}
