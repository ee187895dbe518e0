/*
 * Holds a total count as text and a list of refund records. Each record has order, car and
 * organisation identifiers, refund and sign statuses, times, vehicle details, prices and fees,
 * amounts paid and remaining, a service charge, an int is_gray flag and a list of
 * CarFareAppNoCarBean entries. Every money field and every status is a String, so comparisons or
 * sums need a conversion first. Nothing ties total_count to the size of the list; a total of "25"
 * with ten records in data is stored as is.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class RefundBean {

    /**
     * A String rather than an int, so a caller needing the number must parse it. It must also
     * handle null, which is the value before setTotal_count runs.
     */
    private String total_count;
    /**
     * Null until setData is called; each element is an independent record with no reference back
     * to this wrapper.
     */
    private List<DataBean> data;

    public String getTotal_count() {
        return total_count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_id;
        private String order_cars_id;
        private String car_id;
        /**
         * refund_status, status and sign_status are three separate strings, and none is computed
         * from another in this class.
         */
        private String refund_status;
        private String order_type;
        /**
         * audit_time and record_time are strings, so ordering records by time needs parsing.
         * String order matches time order only if both use the same fixed-width format.
         */
        private String audit_time;
        private String recorder_id;
        private String transfer_id;
        /**
         * vin, plate_number and car_color describe the car as text and are not validated here.
         */
        private String vin;
        private String plate_number;
        private String type_name;
        private String record_time;
        /**
         * deal_price, mention_fee, other_fee, delivery_fee, amount, amount_paid, hand_price and
         * service_charge are all held as strings. This class never adds them up, so a total such
         * as amount is whatever value was set, not a sum.
         */
        private String deal_price;
        private String mention_fee;
        private String other_fee;
        private String delivery_fee;
        private String amount;
        private String amount_paid;
        private String hand_price;
        private String organ_id;
        private String status;
        private String pic_main;
        private String sign_status;
        private String car_color;
        /**
         * Held independently of amount and amount_paid; nothing here recomputes it when either
         * changes.
         */
        private String remaining_allocation_amount;
        private String service_charge;
        /**
         * Int flag defaulting to 0; its accessors sit after the others but behave the same way.
         */
        private int is_gray;
        /**
         * Null until setIntention_details is called. The getter returns the same list reference
         * that was set, with no copy taken.
         */
        private List<CarFareAppNoCarBean> intention_details;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_cars_id() {
            return order_cars_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public String getRecorder_id() {
            return recorder_id;
        }

        public String getTransfer_id() {
            return transfer_id;
        }

        public String getVin() {
            return vin;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getType_name() {
            return type_name;
        }

        public String getRecord_time() {
            return record_time;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public String getAmount() {
            return amount;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public String getHand_price() {
            return hand_price;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getStatus() {
            return status;
        }

        public String getPic_main() {
            return pic_main;
        }

        public String getSign_status() {
            return sign_status;
        }

        public String getCar_color() {
            return car_color;
        }

        public String getRemaining_allocation_amount() {
            return remaining_allocation_amount;
        }

        public String getService_charge() {
            return service_charge;
        }

        public List<CarFareAppNoCarBean> getIntention_details() {
            return intention_details;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_cars_id(String order_cars_id) {
            this.order_cars_id = order_cars_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public void setRecorder_id(String recorder_id) {
            this.recorder_id = recorder_id;
        }

        public void setTransfer_id(String transfer_id) {
            this.transfer_id = transfer_id;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public void setHand_price(String hand_price) {
            this.hand_price = hand_price;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public void setCar_color(String car_color) {
            this.car_color = car_color;
        }

        public void setRemaining_allocation_amount(String remaining_allocation_amount) {
            this.remaining_allocation_amount = remaining_allocation_amount;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public int getIs_gray() {
            return is_gray;
        }

        public void setIs_gray(int is_gray) {
            this.is_gray = is_gray;
        }

        public void setIntention_details(List<CarFareAppNoCarBean> intention_details) {
            this.intention_details = intention_details;
        }
    }
}
