/*
 * Gson fills a status, a message and a list of entry kinds, each an id with its display name;
 * nothing here can be set after parsing.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * The kinds of statement entries an account can be filtered by (transaction_type).
 */
public class TransactionType {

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
        /**
         * Both are strings; the id and name of one entry belong together.
         */
        private String type_id;
        private String type_name;

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
