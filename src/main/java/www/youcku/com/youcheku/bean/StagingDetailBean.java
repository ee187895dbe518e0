/*
 * Read-only view of the clue_details reply as Gson fills it: a status and message at the top and
 * one clue under data, which holds a list of photo entries. No class here has setters, so values
 * change only by parsing a new reply.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * One loan clue (PonyFinance/clue_details): the customer, the audit status, the loan paid out and
 * the five document photos, each under its file type code ("01" to "05").
 */
public class StagingDetailBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every field of the clue is a string, including audit_status, so compare it with string
     * literals, not ints.
     */
    public static class DataBean {
        private String audit_status;
        private String status_desc;
        private String fact_make_money;
        private String customer_name;
        private String customer_tel;
        private String customer_cardid;
        private String add_time;
        /**
         * The photos come as a list, not five fields; each entry names its own type code, so find
         * a photo by matching getFileType, not by its position.
         */
        private List<ImageFileBean> imageFile;

        public String getAudit_status() {
            return audit_status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getFact_make_money() {
            return fact_make_money;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public String getCustomer_cardid() {
            return customer_cardid;
        }

        public String getAdd_time() {
            return add_time;
        }

        public List<ImageFileBean> getImageFile() {
            return imageFile;
        }

        public static class ImageFileBean {
            private String fileType;
            private String url;

            public String getFileType() {
                return fileType;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
