/*
 * Holds one detail record: a CarBasicConigBean, a nested CarConfigDTO of String fields plus a
 * picture list, and top-level text fields with one int flag. Both classes are mutable holders.
 * Their getters return the stored references and their setters replace them, with nothing derived,
 * checked or copied. Unset object fields stay null, and focus_status reads 0 until it is set.
 */
package www.youcku.com.youcheku.bean;

import java.util.ArrayList;

public class PreSaleCarTypeDetaiBean {

    /**
     * Its type is declared elsewhere; this class only stores and returns the reference.
     */
    private CarBasicConigBean car_basic_config;
    private CarConfigDTO car_config;
    private String customer_tel;
    /**
     * Primitive int, so a missing value and an explicit 0 look the same to callers of
     * getFocus_status.
     */
    private int focus_status;
    private String share_url;

    public CarBasicConigBean getCar_basic_config() {
        return car_basic_config;
    }

    public CarConfigDTO getCar_config() {
        return car_config;
    }

    public String getCustomer_tel() {
        return customer_tel;
    }

    public int getFocus_status() {
        return focus_status;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setCar_basic_config(CarBasicConigBean car_basic_config) {
        this.car_basic_config = car_basic_config;
    }

    public void setCar_config(CarConfigDTO car_config) {
        this.car_config = car_config;
    }

    public void setCustomer_tel(String customer_tel) {
        this.customer_tel = customer_tel;
    }

    public void setFocus_status(int focus_status) {
        this.focus_status = focus_status;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Static nested class, so instances exist independently of the outer bean and are attached
     * through setCar_config.
     */
    public static class CarConfigDTO {

        /**
         * The money-like fields are Strings, so summing advance_amount and rebates_amount needs
         * parsing first. Joining them directly would concatenate, e.g. "100" + "20" gives "10020"
         * rather than 120.
         */
        private String advance_amount;
        private String amount;
        private String car_config_id;
        private String car_config_pic;
        /**
         * car_config_video and video_url are separate fields; setting one leaves the other
         * untouched.
         */
        private String car_config_video;
        private String city_string;
        private String color_outside;
        private String emission;
        private String environmental_standards;
        private String id;
        /**
         * license_date and year are kept as unparsed text, so any date comparison is up to the
         * caller.
         */
        private String license_date;
        private String rebates_amount;
        private String recommend_price;
        private String remark;
        private String type_name;
        private String video_url;
        private String year;
        /**
         * Declared as the concrete ArrayList rather than List, so setPic_url accepts only
         * ArrayList values. getPic_url returns this same list, which may be null, so a caller's
         * edits change the bean.
         */
        private ArrayList<String> pic_url;

        public String getAdvance_amount() {
            return advance_amount;
        }

        public String getAmount() {
            return amount;
        }

        public String getCar_config_id() {
            return car_config_id;
        }

        public String getCar_config_pic() {
            return car_config_pic;
        }

        public String getCar_config_video() {
            return car_config_video;
        }

        public String getCity_string() {
            return city_string;
        }

        public String getColor_outside() {
            return color_outside;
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

        public String getLicense_date() {
            return license_date;
        }

        public ArrayList<String> getPic_url() {
            return pic_url;
        }

        public String getRebates_amount() {
            return rebates_amount;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public String getRemark() {
            return remark;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getYear() {
            return year;
        }

        public void setAdvance_amount(String advance_amount) {
            this.advance_amount = advance_amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCar_config_id(String car_config_id) {
            this.car_config_id = car_config_id;
        }

        public void setCar_config_pic(String car_config_pic) {
            this.car_config_pic = car_config_pic;
        }

        public void setCar_config_video(String car_config_video) {
            this.car_config_video = car_config_video;
        }

        public void setCity_string(String city_string) {
            this.city_string = city_string;
        }

        public void setColor_outside(String color_outside) {
            this.color_outside = color_outside;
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

        public void setLicense_date(String license_date) {
            this.license_date = license_date;
        }

        public void setPic_url(ArrayList<String> pic_url) {
            this.pic_url = pic_url;
        }

        public void setRebates_amount(String rebates_amount) {
            this.rebates_amount = rebates_amount;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
