/*
 * Holds a message string and one record describing a car order for a refund application. The
 * record covers order and type identifiers, the add time, VIN and plate, several prices and fees,
 * the paid and remaining amounts, the main picture, a sign status and a list of reason strings.
 * All money values are strings, so any arithmetic on them needs a conversion first, and that
 * conversion must handle a null or empty value. The class keeps no relation between the fields;
 * for example, it does not check that the paid amount stays below the deal price.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class RefundApplyBean {

    /**
     * Null until setData is called; msg can be set without data, and data without msg.
     */
    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * type and order_type are separate strings with their own accessors, and neither is
         * derived from the other here.
         */
        private String type;
        private String type_name;
        private String order_no;
        private String add_time;
        private String vin;
        private String plate_number;
        /**
         * deal_price and price are kept as two separate strings. Nothing here chooses between them
         * or sums them with delivery_fee and mention_fee.
         */
        private String deal_price;
        private String price;
        private String delivery_fee;
        private String mention_fee;
        private String pic_main;
        /**
         * A plain string, like remaining_allocation_amount below; a value such as "1200.50" stays
         * text until a caller converts it.
         */
        private String amount_paid;
        private String sign_status;
        /**
         * car_order_id, order_id, organ_id and car_id are four independent identifiers, and
         * setting one does not update the others.
         */
        private String car_order_id;
        private String order_id;
        private String organ_id;
        private String car_id;
        private String order_type;
        private String remaining_allocation_amount;
        /**
         * Reason texts in the order given. The list is null until set, and duplicates are kept as
         * they are.
         */
        private List<String> reason;

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getVin() {
            return vin;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getPrice() {
            return price;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public String getMention_fee() {
            return mention_fee;
        }

        public String getPic_main() {
            return pic_main;
        }

        public String getAmount_paid() {
            return amount_paid;
        }

        public String getSign_status() {
            return sign_status;
        }

        public String getCar_order_id() {
            return car_order_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getRemaining_allocation_amount() {
            return remaining_allocation_amount;
        }

        public List<String> getReason() {
            return reason;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public void setMention_fee(String mention_fee) {
            this.mention_fee = mention_fee;
        }

        public void setPic_main(String pic_main) {
            this.pic_main = pic_main;
        }

        public void setAmount_paid(String amount_paid) {
            this.amount_paid = amount_paid;
        }

        public void setSign_status(String sign_status) {
            this.sign_status = sign_status;
        }

        public void setCar_order_id(String car_order_id) {
            this.car_order_id = car_order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setRemaining_allocation_amount(String remaining_allocation_amount) {
            this.remaining_allocation_amount = remaining_allocation_amount;
        }

        public void setReason(List<String> reason) {
            this.reason = reason;
        }
    }
}
