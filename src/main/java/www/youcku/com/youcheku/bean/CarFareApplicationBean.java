/*
 * Groups a uid with a list of order-car records for a fare application. Each DataBean holds order,
 * car and fee fields as strings, a local isCheck flag, a nested transfer-deposit block with
 * frozen, defrost and deposit amounts, and a list of CarFareAppNoCarBean intention entries.
 * Nothing computes or checks values, and every field stays null or false until a setter fills it.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class CarFareApplicationBean {

    private String uid;
    /**
     * One entry per order car; null until setData is called, so callers must check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public String getUid() { return uid; }

    public void setData(List<DataBean> data) { this.data = data; }

    public void setUid(String uid) { this.uid = uid; }

    /**
     * One order car in the application; getters return stored references, so changes a caller
     * makes to a returned list or nested bean are seen here.
     */
    public static class DataBean {

        /**
         * Money fields such as amount, amount_paid and remaining_allocation_amount are strings;
         * parse them before comparing or summing, and treat null as unset.
         */
        private String amount;
        private String amount_paid;
        private String car_id;
        private String car_color;
        private String deal_price;
        private String delivery_fee;
        private String hand_price;
        private String mention_fee;
        private String order_cars_id;
        private String order_id;
        private String order_status;
        private String order_type;
        private String organ_id;//机构的id
        private String other_fee;
        private String pic_main;
        private String plate_number;
        private String record_time;
        private String remaining_allocation_amount;
        private String service_charge;
        private String status_desc;
        private String transfer_type;
        private String type_name;
        private String transfer_id;
        /**
         * The only boolean field, defaulting to false; it is read with isCheck and written with
         * setCheck rather than get/set names.
         */
        private boolean isCheck;
        /**
         * status, sign_status and order_status are separate strings; setting one never changes
         * another.
         */
        private String status;
        private String sign_status;
        private String vin;

        /**
         * Nested deposit block; null until setOwnershipTransferDepositInfo is called.
         */
        private OwnershipTransferDepositInfoBean ownershipTransferDepositInfo;

        public String getAmount() { return amount; }

        public String getAmount_paid() { return amount_paid; }

        public String getCar_color() { return car_color; }

        public String getCar_id() { return car_id; }

        public String getDeal_price() { return deal_price; }

        public String getDelivery_fee() { return delivery_fee; }

        public String getHand_price() { return hand_price; }

        public String getMention_fee() { return mention_fee; }

        public String getOrder_cars_id() { return order_cars_id; }

        public String getOrder_id() { return order_id; }

        public String getOrder_status() { return order_status; }

        public String getOrder_type() { return order_type; }

        public String getOrgan_id() { return organ_id; }

        public String getOther_fee() { return other_fee; }

        public String getPic_main() { return pic_main; }

        public String getPlate_number() { return plate_number; }

        public String getRecord_time() { return record_time; }

        public String getRemaining_allocation_amount() { return remaining_allocation_amount; }

        public String getService_charge() { return service_charge; }

        public String getStatus_desc() { return status_desc; }

        public String getTransfer_id() { return transfer_id; }

        public String getTransfer_type() { return transfer_type; }

        public String getType_name() { return type_name; }

        public boolean isCheck() { return isCheck; }

        public String getStatus() { return status; }

        public String getSign_status() { return sign_status; }

        public String getVin() { return vin; }

        public void setAmount(String amount) { this.amount = amount; }

        public void setAmount_paid(String amount_paid) { this.amount_paid = amount_paid; }

        public void setCar_color(String car_color) { this.car_color = car_color; }

        public void setCar_id(String car_id) { this.car_id = car_id; }

        public void setDeal_price(String deal_price) { this.deal_price = deal_price; }

        public void setDelivery_fee(String delivery_fee) { this.delivery_fee = delivery_fee; }

        public void setHand_price(String hand_price) { this.hand_price = hand_price; }

        public void setMention_fee(String mention_fee) { this.mention_fee = mention_fee; }

        public void setOrder_cars_id(String order_cars_id) { this.order_cars_id = order_cars_id; }

        public void setOrder_id(String order_id) { this.order_id = order_id; }

        public void setOrder_status(String order_status) { this.order_status = order_status; }

        public void setOrder_type(String order_type) { this.order_type = order_type; }

        public void setOrgan_id(String organ_id) { this.organ_id = organ_id; }

        public void setOther_fee(String other_fee) { this.other_fee = other_fee; }

        public void setPic_main(String pic_main) { this.pic_main = pic_main; }

        public void setPlate_number(String plate_number) { this.plate_number = plate_number; }

        public void setRecord_time(String record_time) { this.record_time = record_time; }

        public void setRemaining_allocation_amount(String remaining_allocation_amount) { this.remaining_allocation_amount = remaining_allocation_amount; }

        public void setService_charge(String service_charge) { this.service_charge = service_charge; }

        public void setStatus_desc(String status_desc) { this.status_desc = status_desc; }

        public void setTransfer_id(String transfer_id) { this.transfer_id = transfer_id; }

        public void setTransfer_type(String transfer_type) { this.transfer_type = transfer_type; }

        public void setType_name(String type_name) { this.type_name = type_name; }

        public void setCheck(boolean check) { isCheck = check; }

        public void setStatus(String status) { this.status = status; }

        public void setSign_status(String sign_status) { this.sign_status = sign_status; }

        public void setVin(String vin) { this.vin = vin; }

        public OwnershipTransferDepositInfoBean getOwnershipTransferDepositInfo() { return ownershipTransferDepositInfo; }

        public void setOwnershipTransferDepositInfo(OwnershipTransferDepositInfoBean ownershipTransferDepositInfo) { this.ownershipTransferDepositInfo = ownershipTransferDepositInfo; }

        //过户保证金信息
        public static class OwnershipTransferDepositInfoBean {
            private String frozenAmount;//冻结金额
            private String defrostAmount;//解冻金额
            private String deposit;//保证金额

            /**
             * No relation among the three amounts is enforced; each getter returns whatever its
             * setter last stored.
             */
            public String getDefrostAmount() { return defrostAmount; }

            public String getDeposit() { return deposit; }

            public String getFrozenAmount() { return frozenAmount; }

            public void setDefrostAmount(String defrostAmount) { this.defrostAmount = defrostAmount; }

            public void setDeposit(String deposit) { this.deposit = deposit; }

            public void setFrozenAmount(String frozenAmount) { this.frozenAmount = frozenAmount; }
        }

        /**
         * Declared after the nested class but still a DataBean field; each item brings its own
         * price strings, and the list is null until set.
         */
        private List<CarFareAppNoCarBean> intention_details;

        public List<CarFareAppNoCarBean> getIntention_details() { return intention_details; }

        public void setIntention_details(List<CarFareAppNoCarBean> intention_details) { this.intention_details = intention_details; }
    }
}
