package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * A page of an account's statement (account_log): the month's totals and its entries.
 */
public class AccountLogBean {

    private int status;
    private String msg;
    private TotalBillBean total_bill;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public TotalBillBean getTotal_bill() {
        return total_bill;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class TotalBillBean {
        private String income;
        private String expenditure;

        public String getIncome() {
            return income;
        }

        public String getExpenditure() {
            return expenditure;
        }
    }

    /** One entry: its id (for the detail), kind ("提现" entries open the withdrawal detail), amount, status, time, icon. */
    public static class DataBean {
        private String id;
        private String transfer_desc;
        private String amount;
        private String status_desc;
        private String add_time;
        private String icon;

        public String getId() {
            return id;
        }

        public String getTransfer_desc() {
            return transfer_desc;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIcon() {
            return icon;
        }
    }
}
