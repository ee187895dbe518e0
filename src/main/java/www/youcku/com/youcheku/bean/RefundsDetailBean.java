/*
 * Holds a refund detail in two parts: one CarDataBean with the car's order, identity and fee
 * fields, and a list of SpeedOfProgressBean steps, each with a status, a time and a title. The
 * outer class and both nested classes only store values behind plain getters and setters. Nothing
 * here validates, computes or reorders data, so a caller reading a step list or a fee gets exactly
 * what was last set. Both outer fields start as null, so callers must check getCar_data and
 * getSpeed_of_progress before dereferencing them.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class RefundsDetailBean {

    /**
     * Null until setCar_data runs. getCar_data returns this same reference, so changes made
     * through the returned object show in this bean.
     */
    private CarDataBean car_data;
    /**
     * Kept in the order it was set, and the class never sorts it, so any timeline built from it
     * follows the list's own order. It may be null or empty.
     */
    private List<SpeedOfProgressBean> speed_of_progress;

    public CarDataBean getCar_data() {
        return car_data;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes steps changes
     * this bean's list.
     */
    public List<SpeedOfProgressBean> getSpeed_of_progress() {
        return speed_of_progress;
    }

    public void setCar_data(CarDataBean car_data) {
        this.car_data = car_data;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show here.
     */
    public void setSpeed_of_progress(List<SpeedOfProgressBean> speed_of_progress) {
        this.speed_of_progress = speed_of_progress;
    }

    /**
     * One entry in the progress list. All three fields are free strings with no parsing, so
     * audit_time is not checked as a time and audit_status is not limited to any set of values
     * here.
     */
    public static class SpeedOfProgressBean {

        private String audit_status;
        private String audit_time;
        private String title;

        public String getAudit_status() {
            return audit_status;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public String getTitle() {
            return title;
        }

        public void setAudit_status(String audit_status) {
            this.audit_status = audit_status;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Car and order snapshot for the refund. Every scalar field is a String except is_gray, so
     * money values such as amount, amount_paid, deal_price and the fees are text. A caller summing
     * them must parse each one and handle null or non-numeric input itself.
     */
    public static class CarDataBean {

        private String order_cars_id;
        private String car_id;
        private String add_time;
        private String remark;
        private String type;
        private String status;
        private String status_desc;
        private String order_id;
        private String order_no;
        private String audit_time;
        private String record_time;
        private String transfer_id;
        private String car_order_id;
        private String sign_status;
        /**
         * Stored as text like the other amounts; for example "1200.50" must be parsed before it
         * can be compared with amount_paid.
         */
        private String remaining_allocation_amount;
        private String car_color;
        private String type_name;
        private String vin;
        private String plate_number;
        private String amount;
        private String amount_paid;
        /**
         * The only primitive field, so it reads as 0 when never set rather than null, and a caller
         * cannot tell an explicit 0 from a missing value.
         */
        private int is_gray;
        private String service_charge;
        private String mention_fee;
        private String delivery_fee;
        private String deal_price;
        private String order_type;
        private String other_fee;
        private String hand_price;
        private String organ_id;
        /**
         * Kept as a single string rather than a nested object, so any structure inside it has to
         * be parsed by the caller.
         */
        private String member_info;
        private String pic_main;
        /**
         * Public as well as having a getter and setter, so code can replace or change the list
         * directly without going through setIntention_details. It is null until assigned.
         */
        public List<CarFareAppNoCarBean> intention_details;

        public String getOrder_cars_id() {
            return order_cars_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public String getRecord_time() {
            return record_time;
        }

        public String getTransfer_id() {
            return transfer_id;
        }

        public String getCar_order_id() {
            return car_order_id;
        }

        public String getSign_status() {
            return sign_status;
        }

        public String getRemaining_allocation_amount() {
            return remaining_allocation_amount;
        }

        public String getCar_color() {
            return car_color;
        }

        public String getType_name() {
            return type_name;
        }

        public String getVin() {
            return vin;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getAmount() {
            return amount;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public int getIs_gray() {
            return is_gray;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public String getHand_price() {
            return hand_price;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getMember_info() {
            return member_info;
        }

        public String getPic_main() {
            return pic_main;
        }

        /**
         * Returns the live list reference, not a copy, so adding to it changes this bean.
         */
        public List<CarFareAppNoCarBean> getIntention_details() {
            return intention_details;
        }

        public void setOrder_cars_id(String order_cars_id) {
            this.order_cars_id = order_cars_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }

        public void setTransfer_id(String transfer_id) {
            this.transfer_id = transfer_id;
        }

        public void setCar_order_id(String car_order_id) {
            this.car_order_id = car_order_id;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public void setRemaining_allocation_amount(String remaining_allocation_amount) {
            this.remaining_allocation_amount = remaining_allocation_amount;
        }

        public void setCar_color(String car_color) {
            this.car_color = car_color;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public void setIs_gray(int is_gray) {
            this.is_gray = is_gray;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }

        public void setHand_price(String hand_price) {
            this.hand_price = hand_price;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setMember_info(String member_info) {
            this.member_info = member_info;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public void setIntention_details(List<CarFareAppNoCarBean> intention_details) {
            this.intention_details = intention_details;
        }

    }
}
