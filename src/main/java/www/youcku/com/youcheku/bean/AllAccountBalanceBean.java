/*
 * Holds a total balance string alongside a list of per-account entries. Each entry has a numeric
 * account type and four amounts kept as text. Both classes only store and return values. Nothing
 * is computed or parsed, so all_balance is not checked against the sum of the entries.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

//全部账户余额
public class AllAccountBalanceBean {

    private String all_balance;
    /**
     * The getter returns this list itself rather than a copy, so changes made through it alter
     * this object. It is null until set.
     */
    private List<AccountDataBean> account_data;

    public String getAll_balance() {
        return all_balance;
    }

    public void setAll_balance(String all_balance) {
        this.all_balance = all_balance;
    }

    public List<AccountDataBean> getAccount_data() {
        return account_data;
    }

    public void setAccount_data(List<AccountDataBean> account_data) {
        this.account_data = account_data;
    }

    public static class AccountDataBean {

        /**
         * The boxed Integer can be null. Unboxing it straight into an int would then throw a
         * NullPointerException.
         */
        private Integer account_type;
        private String balance;
        private String customer_paid_car_total_amount;
        private String customer_paid_total_amount;
        private String frozen_balance;

        public Integer getAccount_type() {
            return account_type;
        }

        public void setAccount_type(Integer account_type) {
            this.account_type = account_type;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCustomer_paid_car_total_amount() {
            return customer_paid_car_total_amount;
        }

        public void setCustomer_paid_car_total_amount(String customer_paid_car_total_amount) {
            this.customer_paid_car_total_amount = customer_paid_car_total_amount;
        }

        public String getCustomer_paid_total_amount() {
            return customer_paid_total_amount;
        }

        public void setCustomer_paid_total_amount(String customer_paid_total_amount) {
            this.customer_paid_total_amount = customer_paid_total_amount;
        }

        public String getFrozen_balance() {
            return frozen_balance;
        }

        public void setFrozen_balance(String frozen_balance) {
            this.frozen_balance = frozen_balance;
        }
    }
}
