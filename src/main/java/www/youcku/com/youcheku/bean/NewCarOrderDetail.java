/*
 * Holds one new-car order's detail as plain data. The outer object carries a single ListBean, and
 * that ListBean holds the order-level fields plus a list of IntentionDetailBean entries. No method
 * computes anything: each getter returns the field as last set, or null when it was never set (0
 * for car_total). Prices and fees are kept as text, so any arithmetic or formatting is left to the
 * caller.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class NewCarOrderDetail {

    /**
     * Sole holder of the order data, and null until setList is called, so a chain such as
     * getList().getOrder_no() needs a null check first.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Order-level record. Every money field here is a String, so a value such as "1500.00" must be
     * parsed before it can be summed or compared. A missing value stays null rather than becoming
     * zero.
     */
    public static class ListBean {

        private String buyer_id;
        /**
         * The only numeric field of the record. As a primitive int it reads 0 when never set, so 0
         * cannot be told apart from absent.
         */
        private int car_total;
        private String type;
        private String organ_id;
        private String organ_name;
        private String total_fee;
        private String form;
        private String taill_price;
        private String total_other_fee;
        private String total_delivery_fee;
        private String deposit_price;
        private String pay_type;
        private String id;
        private String order_no;
        private String total_car_price;
        private String deal_price;
        private String total_on_plate_fee;
        private String curator_tel;
        private String curator_id;
        private String curator_name;
        private String member_name;
        /**
         * status and status_desc are set independently, so nothing here keeps the description in
         * step with the code value.
         */
        private String status_desc;
        private String status;
        private String add_time;
        /**
         * Like status_desc, this is set on its own, with no link to pay_type enforced by this
         * class.
         */
        private String pay_type_desc;
        private String remark;
        /**
         * Typed as Object, so the stored value comes back untyped, and callers must check its
         * runtime type before casting.
         */
        private Object recorder;
        /**
         * Holds the car lines of the order and may be null or empty. Nothing here ties its size to
         * car_total, so callers should not assume they match.
         */
        private List<IntentionDetailBean> intention_detail;
        public String getAdd_time() {
            return add_time;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public int getCar_total() {
            return car_total;
        }

        public String getCurator_id() {
            return curator_id;
        }

        public String getCurator_name() {
            return curator_name;
        }

        public String getCurator_tel() {
            return curator_tel;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getDeposit_price() {
            return deposit_price;
        }

        public String getForm() {
            return form;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list reference itself, so changes made through it change this record.
         */
        public List<IntentionDetailBean> getIntention_detail() {
            return intention_detail;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getPay_type_desc() {
            return pay_type_desc;
        }

        public Object getRecorder() {
            return recorder;
        }

        /**
         * Returns the String remark widened to Object, so callers that need text cast it back to
         * String. The cast also succeeds when the value is null.
         */
        public Object getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getTaill_price() {
            return taill_price;
        }

        public String getTotal_car_price() {
            return total_car_price;
        }

        public String getTotal_delivery_fee() {
            return total_delivery_fee;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getTotal_on_plate_fee() {
            return total_on_plate_fee;
        }

        public String getTotal_other_fee() {
            return total_other_fee;
        }

        public String getType() {
            return type;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        /**
         * Accepts any int, including negatives, because no range is enforced.
         */
        public void setCar_total(int car_total) {
            this.car_total = car_total;
        }

        public void setCurator_id(String curator_id) {
            this.curator_id = curator_id;
        }

        public void setCurator_name(String curator_name) {
            this.curator_name = curator_name;
        }

        public void setCurator_tel(String curator_tel) {
            this.curator_tel = curator_tel;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public void setDeposit_price(String deposit_price) {
            this.deposit_price = deposit_price;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getIntention_detail.
         */
        public void setIntention_detail(List<IntentionDetailBean> intention_detail) {
            this.intention_detail = intention_detail;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setPay_type_desc(String pay_type_desc) {
            this.pay_type_desc = pay_type_desc;
        }

        /**
         * Accepts any object, and the getter hands back that same reference.
         */
        public void setRecorder(Object recorder) {
            this.recorder = recorder;
        }

        /**
         * Takes a String even though getRemark returns Object.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public void setTaill_price(String taill_price) {
            this.taill_price = taill_price;
        }

        public void setTotal_car_price(String total_car_price) {
            this.total_car_price = total_car_price;
        }

        public void setTotal_delivery_fee(String total_delivery_fee) {
            this.total_delivery_fee = total_delivery_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public void setTotal_on_plate_fee(String total_on_plate_fee) {
            this.total_on_plate_fee = total_on_plate_fee;
        }

        public void setTotal_other_fee(String total_other_fee) {
            this.total_other_fee = total_other_fee;
        }

        public void setType(String type) {
            this.type = type;
        }


        /**
         * One car line within the order. Its car_price, on_plate_fee, delivery_fee, other_fee and
         * deal_price are Strings like the order totals, and no code here sums them into the
         * ListBean totals. Adding lines together, for example "100.50" and "200", needs each value
         * parsed first.
         */
        public static class IntentionDetailBean {

            private String car_price;
            private String uptate_time;
            private String n_c_id;
            private String other_fee;
            private String pic;
            private String on_plate_fee;
            private String color;
            private String deal_price;
            /**
             * car_num is text while car_total on the order is an int. Comparing them needs
             * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
             */
            private String car_num;
            private String delivery_fee;
            private String id;
            private String intention_id;
            private String type_name;

            public String getCar_num() {
                return car_num;
            }

            public String getCar_price() {
                return car_price;
            }

            public String getColor() {
                return color;
            }

            /**
             * Has the same name as ListBean's deal_price, but it is a separate value held per
             * line.
             */
            public String getDeal_price() {
                return deal_price;
            }

            public String getDelivery_fee() {
                return delivery_fee;
            }

            public String getId() {
                return id;
            }

            public String getIntention_id() {
                return intention_id;
            }

            public String getN_c_id() {
                return n_c_id;
            }

            public String getOn_plate_fee() {
                return on_plate_fee;
            }

            public String getOther_fee() {
                return other_fee;
            }

            public String getPic() {
                return pic;
            }

            public String getType_name() {
                return type_name;
            }

            public String getUptate_time() {
                return uptate_time;
            }

            public void setCar_num(String car_num) {
                this.car_num = car_num;
            }

            public void setCar_price(String car_price) {
                this.car_price = car_price;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setDeal_price(String deal_price) {
                this.deal_price = deal_price;
            }

            public void setDelivery_fee(String delivery_fee) {
                this.delivery_fee = delivery_fee;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntention_id(String intention_id) {
                this.intention_id = intention_id;
            }

            public void setN_c_id(String n_c_id) {
                this.n_c_id = n_c_id;
            }

            public void setOn_plate_fee(String on_plate_fee) {
                this.on_plate_fee = on_plate_fee;
            }

            public void setOther_fee(String other_fee) {
                this.other_fee = other_fee;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            /**
             * Like every setter in this file, it stores the value without checks, so null and
             * empty strings are kept as given.
             */
            public void setUptate_time(String uptate_time) {
                this.uptate_time = uptate_time;
            }
        }
    }


}
