/*
 * Read-only result of the store statistics call: Gson fills a status, a message and one data
 * object with six counts and a per-type breakdown. Only data has a getter at the top level, so
 * callers cannot read status or msg through this class.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * The store's statistics (store_data_statistic): its counts and the cars in stock per type.
 */
public class StoreDataStatisticsBean {
    private int status;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All six counts arrive as strings, so they can be shown as sent but need parsing for any
         * sum.
         */
        private String inventory_num;
        private String sale_num;
        private String long_num;
        private String sold_num;
        private String view_num;
        private String follow_num;
        private List<TypeStatisticBean> type_statistic;

        public String getInventory_num() {
            return inventory_num;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getLong_num() {
            return long_num;
        }

        public String getSold_num() {
            return sold_num;
        }

        public String getView_num() {
            return view_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public List<TypeStatisticBean> getType_statistic() {
            return type_statistic;
        }

        /**
         * One row of the breakdown: a type's name and its sum, both text.
         */
        public static class TypeStatisticBean {
            private String type_name;
            private String sum;

            public String getType_name() {
                return type_name;
            }

            public String getSum() {
                return sum;
            }
        }
    }
}
