package www.youcku.com.youcheku.bean;

/**
 * Reply of an account's balance.
 */
public class AccountBalanceBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String balance;
        private String frozen_balance;
        private String organ_account;
        private int is_bold;
        private String bank_name;
        private String company_account_name;
        private String customer_paid_total_amount;
        private String customer_paid_car_total_amount;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getFrozen_balance() {
            return frozen_balance;
        }

        public void setFrozen_balance(String frozen_balance) {
            this.frozen_balance = frozen_balance;
        }

        public String getOrgan_account() {
            return organ_account;
        }

        public void setOrgan_account(String organ_account) {
            this.organ_account = organ_account;
        }

        public int getIs_bold() {
            return is_bold;
        }

        public void setIs_bold(int is_bold) {
            this.is_bold = is_bold;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getCompany_account_name() {
            return company_account_name;
        }

        public void setCompany_account_name(String company_account_name) {
            this.company_account_name = company_account_name;
        }

        public String getCustomer_paid_total_amount() {
            return customer_paid_total_amount;
        }

        public void setCustomer_paid_total_amount(String customer_paid_total_amount) {
            this.customer_paid_total_amount = customer_paid_total_amount;
        }

        public String getCustomer_paid_car_total_amount() {
            return customer_paid_car_total_amount;
        }

        public void setCustomer_paid_car_total_amount(String customer_paid_car_total_amount) {
            this.customer_paid_car_total_amount = customer_paid_car_total_amount;
        }
    }
}
