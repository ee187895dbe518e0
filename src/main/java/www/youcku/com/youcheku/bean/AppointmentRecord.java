/*
 * Wraps a list of flat appointment rows. Each row has 30 fields: 29 Strings and one Object remark.
 * The classes only store and return values. Code fields and their matching description fields are
 * set separately, and nothing keeps them in step. The caller has to fill the list and check each
 * value before use.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class AppointmentRecord {


    /**
     * The getter returns this list itself, not a copy, and it stays null until set, so callers
     * must null-check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every getter returns its field unchanged, so any value that was never set comes back as
     * null, with no empty-string or zero fallback.
     */
    public static class DataBean {

        private String a_c_c_id;
        private String status;
        private String apply_id;
        private String config_id;
        private String type_name;
        private String brand;
        private String city;
        /**
         * city and city_name are separate Strings. Changing one does not update the other.
         */
        private String city_name;
        private String add_time;

        private String num;
        private String follow_id;
        private String follow_name;
        private String follow_tel;
        /**
         * sale_price and show_sale_price are stored side by side, and neither is derived from the
         * other here.
         */
        private String sale_price;
        /**
         * The start and end times are kept as text, and nothing checks that the start comes before
         * the end.
         */
        private String sale_start_time;
        private String sale_end_time;
        /**
         * The remark is typed as Object, so a caller must check its runtime type before casting.
         * Calling toString on a null remark throws a NullPointerException.
         */
        private Object remark;
        private String organ_name;
        private String member_name;
        private String member_tel;
        private String pic;
        private String recommend_price;
        private String market_date;
        private String show_sale_price;

        /**
         * These description strings are not computed from any other field. For example, setting
         * is_intention does not change is_intention_desc.
         */
        private String is_num_desc;
        private String is_intention_desc;

        /**
         * is_contact and is_contact_desc form a code-and-text pair kept in two independent fields.
         * A caller updating one has to set the other too.
         */
        private String is_contact;
        private String is_contact_desc;
        private String is_intention;
        private String member_id;

        public String getA_c_c_id() {
            return a_c_c_id;
        }

        public void setA_c_c_id(String a_c_c_id) {
            this.a_c_c_id = a_c_c_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getApply_id() {
            return apply_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public String getConfig_id() {
            return config_id;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public void setFollow_id(String follow_id) {
            this.follow_id = follow_id;
        }

        public String getFollow_name() {
            return follow_name;
        }

        public void setFollow_name(String follow_name) {
            this.follow_name = follow_name;
        }

        public String getFollow_tel() {
            return follow_tel;
        }

        public void setFollow_tel(String follow_tel) {
            this.follow_tel = follow_tel;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getSale_start_time() {
            return sale_start_time;
        }

        public void setSale_start_time(String sale_start_time) {
            this.sale_start_time = sale_start_time;
        }

        public String getSale_end_time() {
            return sale_end_time;
        }

        public void setSale_end_time(String sale_end_time) {
            this.sale_end_time = sale_end_time;
        }

        /**
         * This returns the Object exactly as stored, without conversion to String.
         */
        public Object getRemark() {
            return remark;
        }

        /**
         * Any object, including null, is accepted and stored as is.
         */
        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_tel() {
            return member_tel;
        }

        public void setMember_tel(String member_tel) {
            this.member_tel = member_tel;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public String getMarket_date() {
            return market_date;
        }

        public void setMarket_date(String market_date) {
            this.market_date = market_date;
        }

        public String getShow_sale_price() {
            return show_sale_price;
        }

        public void setShow_sale_price(String show_sale_price) {
            this.show_sale_price = show_sale_price;
        }

        public String getIs_num_desc() {
            return is_num_desc;
        }

        public void setIs_num_desc(String is_num_desc) {
            this.is_num_desc = is_num_desc;
        }

        public String getIs_intention_desc() {
            return is_intention_desc;
        }

        public void setIs_intention_desc(String is_intention_desc) {
            this.is_intention_desc = is_intention_desc;
        }

        public String getIs_contact() {
            return is_contact;
        }

        public void setIs_contact(String is_contact) {
            this.is_contact = is_contact;
        }

        public String getIs_contact_desc() {
            return is_contact_desc;
        }

        public void setIs_contact_desc(String is_contact_desc) {
            this.is_contact_desc = is_contact_desc;
        }

        public String getIs_intention() {
            return is_intention;
        }

        public void setIs_intention(String is_intention) {
            this.is_intention = is_intention;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }
    }
}
