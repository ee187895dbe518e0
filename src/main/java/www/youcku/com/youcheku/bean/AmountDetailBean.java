/*
 * Groups one order record with a list of amount entries, each with an amount, a type name and a
 * record time. The outer class and both nested classes have only getters and setters. None of them
 * computes, parses or cross-checks a value, so any totals or balances must be worked out by the
 * caller from the stored text.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class AmountDetailBean {

    /**
     * This is null until set. Callers reading order fields must check it first, or they get a
     * NullPointerException.
     */
    private OrderDetailsBean order_details;
    /**
     * The getter hands out this same list reference, so its order is whatever order it was set in,
     * and no sorting is applied here.
     */
    private List<MoneyDetailsBean> money_details;

    public OrderDetailsBean getOrder_details() {
        return order_details;
    }

    public void setOrder_details(OrderDetailsBean order_details) {
        this.order_details = order_details;
    }

    public List<MoneyDetailsBean> getMoney_details() {
        return money_details;
    }

    public void setMoney_details(List<MoneyDetailsBean> money_details) {
        this.money_details = money_details;
    }

    /**
     * All 23 fields are Strings returned as stored, including the price and fee fields. A caller
     * summing them must parse each one, and a null or non-numeric value will make
     * Double.parseDouble throw.
     */
    public static class OrderDetailsBean {

        private String type_name;
        private String car_id;
        private String car_color;
        private String vin;
        private String order_type;
        private String add_time;
        private String organ_id;
        private String pic_main;
        private String plate_number;
        private String type;
        /**
         * The money values keep their exact text. For example, "12000.00" comes back as
         * "12000.00", with no rounding or reformatting.
         */
        private String deal_price;
        private String delivery_fee;
        private String order_no;
        private String price;
        private String mention_fee;
        private String amount_paid;
        /**
         * This value is stored independently of amount_paid and the prices. Nothing here
         * recomputes it when those fields change.
         */
        private String remaining_allocation_amount;
        /**
         * Unlike AcutionBean.getStatus, this getter has no null guard, so an unset status comes
         * back as null.
         */
        private String status;
        private String service_charge;
        private String car_order_id;
        private String order_id;
        /**
         * Unlike AcutionBean.getHand_price, an empty value here is returned as is rather than
         * replaced with "0".
         */
        private String hand_price;
        private String other_fee;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getCar_color() {
            return car_color;
        }

        public void setCar_color(String car_color) {
            this.car_color = car_color;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getPic_main() {
            return pic_main;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public String getRemaining_allocation_amount() {
            return remaining_allocation_amount;
        }

        public void setRemaining_allocation_amount(String remaining_allocation_amount) {
            this.remaining_allocation_amount = remaining_allocation_amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getService_charge() {
            return service_charge;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public String getCar_order_id() {
            return car_order_id;
        }

        public void setCar_order_id(String car_order_id) {
            this.car_order_id = car_order_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getHand_price() {
            return hand_price;
        }

        public void setHand_price(String hand_price) {
            this.hand_price = hand_price;
        }

        public String getOther_fee() {
            return other_fee;
        }

        public void setOther_fee(String other_fee) {
            this.other_fee = other_fee;
        }
    }

    /**
     * Each entry holds three Strings with no ordering, validation or conversion. For example, an
     * amount of "-500" keeps its sign exactly as set.
     */
    public static class MoneyDetailsBean {

        private String amount;
        private String type_name;
        private String record_time;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * The record time is plain text, and nothing here parses it or sorts entries by it.
         */
        public String getRecord_time() {
            return record_time;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }
    }
}
