/*
 * Models a response holding a total count, an is_unfreeze flag and a list of entry records, each
 * record a nested DataBean. The outer object and each DataBean are plain containers filled through
 * setters, with no logic joining the count and the list. total_count is text and is never checked
 * against the list size.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class FrozenAccount {

    private String total_count;
    /**
     * As a primitive int this reads 0 when never set, so a missing value cannot be told apart from
     * an explicit 0.
     */
    private int is_unfreeze;
    /**
     * May be null when no list was set, so callers should check it before iterating.
     */
    private List<DataBean> data;

    public String getTotal_count() {
        return total_count;
    }

    public int getIs_unfreeze() {
        return is_unfreeze;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setIs_unfreeze(int is_unfreeze) {
        this.is_unfreeze = is_unfreeze;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static so it can be created without an outer FrozenAccount instance, which a JSON parser
     * needs when building list elements.
     */
    public static class DataBean {

        private String id;
        private String relation_id;
        private String transfer_type;
        private String transfer_desc;
        /**
         * amount is kept as text, so no floating-point rounding is applied here.
         */
        private String amount;
        private String label;
        private String status_desc;
        private String add_time;
        private String organ_id;

        public String getId() {
            return id;
        }

        public String getRelation_id() {
            return relation_id;
        }

        public String getTransfer_type() {
            return transfer_type;
        }

        public String getTransfer_desc() {
            return transfer_desc;
        }

        public String getAmount() {
            return amount;
        }

        public String getLabel() {
            return label;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRelation_id(String relation_id) {
            this.relation_id = relation_id;
        }

        public void setTransfer_type(String transfer_type) {
            this.transfer_type = transfer_type;
        }

        public void setTransfer_desc(String transfer_desc) {
            this.transfer_desc = transfer_desc;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }
    }
}
