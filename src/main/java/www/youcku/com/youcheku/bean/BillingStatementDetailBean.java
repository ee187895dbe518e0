/*
 * Holds one billing statement result: msg and an integer status at the top, and a DataBean with
 * balance figures, collection and payment account text, order references and times. DataBean also
 * carries a list of ScheduleBean entries, each pairing an audit description with a time. Every
 * value is stored and returned as given, with no parsing or checks; balances and amounts are
 * Strings, so any arithmetic on them is left to the caller.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class BillingStatementDetailBean {

    private String msg;

    /**
     * An int, so it reads 0 until setStatus is called.
     */
    private int status;

    /**
     * Null until setData is called; getData never creates a default instance.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the reference itself, so later changes made through the caller's DataBean show
     * through getData.
     */
    public void setData(DataBean data) {
        this.data = data;

    }

    /**
     * Every field here is a String except schedule, which is a list.
     */
    public static class DataBean {
        /**
         * balance, former_balance, frozen_balance and former_frozen_balance are separate fields,
         * and none is derived from another or from amount. For example, balance "100",
         * former_balance "80" and amount "30" are stored as given, even though 80 plus 30 is not
         * 100.
         */
        private String balance;

        private String former_balance;

        private String frozen_balance;

        private String former_frozen_balance;

        private String add_time;

        private String desc;

        private String amount;

        private String frozen_record_id;

        private String collect_bank;

        private String collect_name;

        private String collect_card;

        private String pay_bank_name;

        private String pay_payment_method_card;

        private String pay_payment_people;

        private String plate_number;

        private String status;

        private String order_id;

        /**
         * Separate from the audit_time held by each ScheduleBean; setting one never updates the
         * others.
         */
        private String audit_time;

        private String order_no;

        private String recorder_name;

        /**
         * May be null. The list passed to setSchedule is stored, not copied.
         */
        private List<ScheduleBean> schedule;
        private String status_desc;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getFormer_balance() {
            return former_balance;
        }

        public void setFormer_balance(String former_balance) {
            this.former_balance = former_balance;
        }

        public String getFrozen_balance() {
            return frozen_balance;
        }

        public void setFrozen_balance(String frozen_balance) {
            this.frozen_balance = frozen_balance;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFrozen_record_id() {
            return frozen_record_id;
        }

        public void setFrozen_record_id(String frozen_record_id) {
            this.frozen_record_id = frozen_record_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCollect_bank() {
            return collect_bank;
        }

        public void setCollect_bank(String collect_bank) {
            this.collect_bank = collect_bank;
        }

        public String getCollect_name() {
            return collect_name;
        }

        public void setCollect_name(String collect_name) {
            this.collect_name = collect_name;
        }

        public String getCollect_card() {
            return collect_card;
        }

        public void setCollect_card(String collect_card) {
            this.collect_card = collect_card;
        }

        public String getPay_bank_name() {
            return pay_bank_name;
        }

        public void setPay_bank_name(String pay_bank_name) {
            this.pay_bank_name = pay_bank_name;
        }

        public String getPay_payment_method_card() {
            return pay_payment_method_card;
        }

        public void setPay_payment_method_card(String pay_payment_method_card) {
            this.pay_payment_method_card = pay_payment_method_card;
        }

        public String getPay_payment_people() {
            return pay_payment_people;
        }

        public void setPay_payment_people(String pay_payment_people) {
            this.pay_payment_people = pay_payment_people;
        }

        public String getRecorder_name() {
            return recorder_name;
        }

        public void setRecorder_name(String recorder_name) {
            this.recorder_name = recorder_name;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this DataBean.
         */
        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<ScheduleBean> schedule) {
            this.schedule = schedule;
        }


        public String getFormer_frozen_balance() {
            return former_frozen_balance;
        }

        public void setFormer_frozen_balance(String former_frozen_balance) {
            this.former_frozen_balance = former_frozen_balance;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        /**
         * Each entry is a pair of strings. The list keeps whatever order it was built in, and
         * nothing here sorts entries by audit_time.
         */
        public static class ScheduleBean {
            private String audit_desc;

            private String audit_time;

            public String getAudit_desc() {
                return audit_desc;
            }

            public void setAudit_desc(String audit_desc) {
                this.audit_desc = audit_desc;
            }

            public String getAudit_time() {
                return audit_time;
            }

            public void setAudit_time(String audit_time) {
                this.audit_time = audit_time;
            }
        }
    }
}
