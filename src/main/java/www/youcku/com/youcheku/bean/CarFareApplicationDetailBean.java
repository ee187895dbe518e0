/*
 * Holds the detail data for one fare application as two nested records plus an integer type, all
 * reached through plain getters and setters with no logic between them. The outer object only
 * links CarOrderBean and CarDataBean, and neither nested class refers back to it or to the other.
 * Every amount, id, status and time in the nested classes is kept as a String, so callers that
 * compute or compare must parse the text and handle null or non-numeric values themselves.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class CarFareApplicationDetailBean {

    /**
     * Null until setCar_order is called, and the getter returns the stored reference itself, so
     * every holder of it sees the same changes.
     */
    private CarOrderBean car_order;
    /**
     * A primitive int, so it reads 0 when never set and cannot express absence, unlike the String
     * type field inside CarOrderBean.
     */
    private int type;
    private CarDataBean car_data;

    /**
     * Returns the stored reference or null; nothing is created lazily.
     */
    public CarOrderBean getCar_order() {
        return car_order;
    }

    public int getType() {
        return type;
    }

    public CarDataBean getCar_data() {
        return car_data;
    }

    public void setCar_order(CarOrderBean car_order) {
        this.car_order = car_order;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCar_data(CarDataBean car_data) {
        this.car_data = car_data;
    }

    /**
     * Order-side record of prices, fees, identifiers and car details, all as strings, plus a list
     * of CarFareAppNoCarBean entries.
     */
    public static class CarOrderBean {

        private String type_name;
        private String car_order_id;
        /**
         * Money values such as deal_price, hand_price and the fee fields are strings, so adding
         * "100" and "20.5" needs parsing to a number first; joining them as strings would give
         * "10020.5".
         */
        private String deal_price;
        private String hand_price;
        private String mention_fee;
        private String car_color;
        private String order_type;
        private String pic_main;
        private String amount_paid;
        private String order_no;
        private String order_id;
        private String sign_status;
        private String vin;
        private String plate_number;
        private String remaining_allocation_amount;
        /**
         * Separate from the outer class's int type and stored as text; no code here links the two
         * values.
         */
        private String type;
        private String other_fee;
        private String service_charge;
        private String delivery_fee;
        private String car_id;
        /**
         * Kept as a string in whatever format was set; no parsing or time zone handling happens
         * here.
         */
        private String add_time;
        private String organ_id;
        /**
         * Stored by reference in setIntention_details and returned as is, so it may be null, and
         * edits to the caller's list show up in this bean.
         */
        private List<CarFareAppNoCarBean> intention_details;

        public String getType_name() {
            return type_name;
        }

        public String getCar_order_id() {
            return car_order_id;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getHand_price() {
            return hand_price;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public String getCar_color() {
            return car_color;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getPic_main() {
            return pic_main;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getSign_status() {
            return sign_status;
        }

        public String getVin() {
            return vin;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getRemaining_allocation_amount() {
            return remaining_allocation_amount;
        }

        public String getType() {
            return type;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public List<CarFareAppNoCarBean> getIntention_details() {
            return intention_details;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setCar_order_id(String car_order_id) {
            this.car_order_id = car_order_id;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public void setHand_price(String hand_price) {
            this.hand_price = hand_price;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public void setCar_color(String car_color) {
            this.car_color = car_color;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setRemaining_allocation_amount(String remaining_allocation_amount) {
            this.remaining_allocation_amount = remaining_allocation_amount;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setIntention_details(List<CarFareAppNoCarBean> intention_details) {
            this.intention_details = intention_details;
        }
    }

    /**
     * Summary record holding an amount, its description, a title, body content, a status and
     * member_info, all strings with no derived values.
     */
    public static class CarDataBean {

        private String amount_desc;
        /**
         * Stored as text like the order amounts; a null or empty value is returned unchanged, with
         * no default.
         */
        private String amount;
        private String title;
        private String content;
        private String status;
        /**
         * A single string rather than a nested object, so any structure inside it is left for the
         * caller to interpret.
         */
        private String member_info;

        public String getAmount_desc() {
            return amount_desc;
        }

        public String getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public String getMember_info() {
            return member_info;
        }

        public void setAmount_desc(String amount_desc) {
            this.amount_desc = amount_desc;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMember_info(String member_info) {
            this.member_info = member_info;
        }
    }
}
