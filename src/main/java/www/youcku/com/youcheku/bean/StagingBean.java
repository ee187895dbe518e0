package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * One page of the member's instalment loan clues (PonyFinance/clue_list): each clue's customer,
 * submit time and audit status (0 to be audited, 1 auditing, 2 approved, 5 loan paid, 3 refused).
 */
public class StagingBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String customer_name;
        private String customer_tel;
        private String add_time;
        private String audit_status;
        private String status_desc;

        public String getId() {
            return id;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public String getStatus_desc() {
            return status_desc;
        }
    }
}
