/*
 * Holds a list of rebate records, each with identifiers, a rebate number, a creation time, payment
 * and rebate statuses, a total amount, bank text and a car count. Amounts, times and the car count
 * are kept as strings, while pay_status and the two enable flags are ints. Numeric use of the
 * string fields therefore needs a conversion first. The class only stores values and applies no
 * rules between fields.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class RebateBean {

    /**
     * Null until setData is called, so an empty list and a null list are distinct cases for
     * callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String organ_bank_id;
        private String rebate_number;
        private String add_time;
        private int pay_status;
        private String total_rebate_amount;
        private String rebate_number_status;
        private String bank_info;
        /**
         * Kept as a String here, while the detail record in RebateDetailBean stores its car count
         * as an int.
         */
        private String totalCarsNum;
        /**
         * Int flags whose meaning this class does not enforce; the same pair appears on the detail
         * record in RebateDetailBean.
         */
        private int enableEdit;
        private int enableCancel;

        public String getId() {
            return id;
        }

        public String getOrgan_bank_id() {
            return organ_bank_id;
        }

        public String getRebate_number() {
            return rebate_number;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getTotal_rebate_amount() {
            return total_rebate_amount;
        }

        public String getRebate_number_status() {
            return rebate_number_status;
        }

        public String getBank_info() {
            return bank_info;
        }

        public String getTotalCarsNum() {
            return totalCarsNum;
        }

        public int getEnableEdit() {
            return enableEdit;
        }

        public int getEnableCancel() {
            return enableCancel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrgan_bank_id(String organ_bank_id) {
            this.organ_bank_id = organ_bank_id;
        }

        public void setRebate_number(String rebate_number) {
            this.rebate_number = rebate_number;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setTotal_rebate_amount(String total_rebate_amount) {
            this.total_rebate_amount = total_rebate_amount;
        }

        public void setRebate_number_status(String rebate_number_status) {
            this.rebate_number_status = rebate_number_status;
        }

        public void setBank_info(String bank_info) {
            this.bank_info = bank_info;
        }

        public void setTotalCarsNum(String totalCarsNum) {
            this.totalCarsNum = totalCarsNum;
        }

        public void setEnableEdit(int enableEdit) {
            this.enableEdit = enableEdit;
        }

        public void setEnableCancel(int enableCancel) {
            this.enableCancel = enableCancel;
        }
    }

}
