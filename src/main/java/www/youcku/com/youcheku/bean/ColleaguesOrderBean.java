/*
 * Holds one page of order records: a long total, an int page number and a list of OrderData rows.
 * Each row is a flat set of string fields, including ids, buyer and contact details, car details,
 * prices and times, behind getters and setters with no checks or conversions. Nothing is
 * initialized, so unset strings and the list read as null and the numbers read as 0.
 * ColleaguesOrderDetailBean declares the same string fields plus inventory_status.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class ColleaguesOrderBean {

    /**
     * A long, so a total above the int range still fits; no code here checks it against the number
     * of rows in order_data.
     */
    private long total;
    /**
     * Defaults to 0 when unset; nothing here checks its range or relates it to total.
     */
    private int page;
    /**
     * Rows of this page, or null when never set.
     */
    private List<OrderData> order_data;

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean.
     */
    public List<OrderData> getOrder_data() {
        return order_data;
    }

    public int getPage() {
        return page;
    }

    public long getTotal() {
        return total;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show here
     * too.
     */
    public void setOrder_data(List<OrderData> order_data) {
        this.order_data = order_data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * One order row. All twenty-seven fields are Strings, including the ids, the prices and
     * kilometre, so callers parse and null-check any value they treat as a number.
     */
    public static class OrderData{

        /**
         * Time stored as text; any parsing or format check is left to callers.
         */
        private String add_time;
        private String type_name;
        private String buyer_name;
        private String buyer_id;
        /**
         * Text, not a number; parse it before any arithmetic.
         */
        private String kilometre;
        /**
         * Held as a String, so two ids are compared with equals, not ==.
         */
        private String id;
        private String contact_name;
        private String contact_way;
        private String remark;
        private String location;
        /**
         * Stored as given; nothing here checks that it is a well-formed URL.
         */
        private String car_pic_url;
        /**
         * A separate field from price; the two are set and read independently and no code here
         * links them.
         */
        private String car_price;
        private String license_reg_date;
        private String management_title;
        private String sale_time;
        private String store_cars_id;
        private String store_management_id;
        private String store_order_id;
        private String buyer_tel;
        private String environmental_standards;
        private String plate_number;
        private String order_sn;
        private String buyer_organ_id;
        private String vin;
        private String config_id;
        private String member_id;
        /**
         * Independent of car_price; setting one leaves the other unchanged.
         */
        private String price;

        public String getAdd_time() {
            return add_time;
        }

        public String getType_name() {
            return type_name;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public String getKilometre() {
            return kilometre;
        }

        public String getId() {
            return id;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getContact_way() {
            return contact_way;
        }

        public String getRemark() {
            return remark;
        }

        public String getLocation() {
            return location;
        }

        public String getCar_pic_url() {
            return car_pic_url;
        }

        public String getCar_price() {
            return car_price;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public String getManagement_title() {
            return management_title;
        }

        public String getSale_time() {
            return sale_time;
        }

        public String getStore_cars_id() {
            return store_cars_id;
        }

        public String getStore_management_id() {
            return store_management_id;
        }

        public String getStore_order_id() {
            return store_order_id;
        }

        public String getBuyer_tel() {
            return buyer_tel;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getBuyer_organ_id() {
            return buyer_organ_id;
        }

        public String getVin() {
            return vin;
        }

        public String getConfig_id() {
            return config_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getPrice() {
            return price;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public void setKilometre(String kilometre) {
            this.kilometre = kilometre;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public void setContact_way(String contact_way) {
            this.contact_way = contact_way;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setCar_pic_url(String car_pic_url) {
            this.car_pic_url = car_pic_url;
        }

        public void setCar_price(String car_price) {
            this.car_price = car_price;
        }

        public void setLicense_reg_date(String license_reg_date) {
            this.license_reg_date = license_reg_date;
        }

        public void setManagement_title(String management_title) {
            this.management_title = management_title;
        }

        public void setSale_time(String sale_time) {
            this.sale_time = sale_time;
        }

        public void setStore_cars_id(String store_cars_id) {
            this.store_cars_id = store_cars_id;
        }

        public void setStore_management_id(String store_management_id) {
            this.store_management_id = store_management_id;
        }

        public void setStore_order_id(String store_order_id) {
            this.store_order_id = store_order_id;
        }

        public void setBuyer_tel(String buyer_tel) {
            this.buyer_tel = buyer_tel;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setBuyer_organ_id(String buyer_organ_id) {
            this.buyer_organ_id = buyer_organ_id;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
