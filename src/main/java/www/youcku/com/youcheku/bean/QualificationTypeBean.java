/*
 * Wraps a list of records. Each record pairs an integer type and status with a name, a display
 * text for the status and three string identifiers or flags. Nothing here validates, sorts or
 * deduplicates the list, so callers see it in the order it was set.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class QualificationTypeBean {


    /**
     * Stays null until setData is called, so callers that iterate it need a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int type;
        private String name;
        /**
         * The integer status is stored next to its separate text form in status_show, and this
         * class does not keep the two in step.
         */
        private int status;
        private String status_show;
        private String organ_id;
        private String bank_is_complete;
        private String card_id;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_show() {
            return status_show;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getBank_is_complete() {
            return bank_is_complete;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_show(String status_show) {
            this.status_show = status_show;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setBank_is_complete(String bank_is_complete) {
            this.bank_is_complete = bank_is_complete;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }
    }
}
