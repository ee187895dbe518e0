/*
 * Holds a list of payment records together with a total_count string. Both are only stored and
 * returned, with no parsing, validation or copying.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class PaymentVoucherBean {

    /**
     * Kept as text and never derived from the list, so it can differ from data.size(). Callers
     * must parse it before using it as a number.
     */
    private String total_count;
    private List<DataBean> data;

    /**
     * Returns the stored list reference, which is null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    /**
     * One payment record whose amount, time, contact, phone and id are all plain Strings, with no
     * conversion or formatting applied.
     */
    public static class DataBean {

        private String pay_payment_money;
        private String add_time;
        private String organ_contact;
        private String organ_tel;
        private String id;

        public String getAdd_time() {
            return add_time;
        }

        public String getId() {
            return id;
        }

        public String getOrgan_contact() {
            return organ_contact;
        }

        public String getOrgan_tel() {
            return organ_tel;
        }

        public String getPay_payment_money() {
            return pay_payment_money;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrgan_contact(String organ_contact) {
            this.organ_contact = organ_contact;
        }

        public void setOrgan_tel(String organ_tel) {
            this.organ_tel = organ_tel;
        }

        public void setPay_payment_money(String pay_payment_money) {
            this.pay_payment_money = pay_payment_money;
        }
    }
}
