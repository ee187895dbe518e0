/*
 * Holds one order record as flat string fields with plain getters and setters and no checks or
 * conversions. Its fields match those of ColleaguesOrderBean.OrderData plus inventory_status, but
 * the two classes share no type, so values must be copied field by field between them. Every field
 * is a String that defaults to null.
 */
package www.youcku.com.youcheku.bean;

/**
 * A standalone class; it neither extends nor wraps ColleaguesOrderBean.OrderData, so a change to
 * one's fields is not reflected in the other.
 */
public class ColleaguesOrderDetailBean {
    private String sale_time;
    private String add_time;
    private String order_sn;
    private String store_management_id;
    private String buyer_id;
    private String type_name;
    private String buyer_organ_id;
    private String plate_number;
    private String config_id;
    private String environmental_standards;
    private String location;
    private String remark;
    /**
     * Independent of car_price; no code here relates or converts the two values.
     */
    private String price;
    /**
     * Text, not a number; callers parse and null-check it before any arithmetic.
     */
    private String kilometre;
    private String buyer_name;
    private String vin;
    private String contact_name;
    private String contact_way;
    private String car_pic_url;
    private String management_title;
    /**
     * Held as a String, so compare ids with equals.
     */
    private String id;
    private String license_reg_date;
    private String buyer_tel;

    /**
     * The one field with no counterpart in ColleaguesOrderBean.OrderData; a record built from a
     * list row leaves it null until setInventory_status is called.
     */
    private String inventory_status;

    private String store_cars_id;
    private String store_order_id;
    private String member_id;
    /**
     * Stored as text like every other field here; parse it before doing arithmetic.
     */
    private String car_price;

    public String getAdd_time() {
        return add_time;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public String getBuyer_organ_id() {
        return buyer_organ_id;
    }

    public String getBuyer_tel() {
        return buyer_tel;
    }

    public String getCar_pic_url() {
        return car_pic_url;
    }

    public String getCar_price() {
        return car_price;
    }

    public String getConfig_id() {
        return config_id;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_way() {
        return contact_way;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }

    public String getId() {
        return id;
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

    public String getManagement_title() {
        return management_title;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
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

    public String getType_name() {
        return type_name;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Returns null until setInventory_status has been called.
     */
    public String getInventory_status() {
        return inventory_status;
    }

    public void setInventory_status(String inventory_status) {
        this.inventory_status = inventory_status;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public void setBuyer_organ_id(String buyer_organ_id) {
        this.buyer_organ_id = buyer_organ_id;
    }

    public void setBuyer_tel(String buyer_tel) {
        this.buyer_tel = buyer_tel;
    }

    public void setCar_pic_url(String car_pic_url) {
        this.car_pic_url = car_pic_url;
    }

    public void setCar_price(String car_price) {
        this.car_price = car_price;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_way(String contact_way) {
        this.contact_way = contact_way;
    }

    public void setEnvironmental_standards(String environmental_standards) {
        this.environmental_standards = environmental_standards;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setManagement_title(String management_title) {
        this.management_title = management_title;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
