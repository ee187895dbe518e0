/*
 * Response wrapper with a status code, a message and one Data object describing a contract: time,
 * sign type, status, organ id, PDF URL and contract number. Every field is public and also has a
 * getter and setter, and data is null until set.
 */
package www.youcku.com.youcheku.bean;

public class SalesStatementBean {

    /**
     * A plain int, so it reads 0 if never set.
     */
    public int status;
    public String msg;
    public Data data;

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }


    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Data is an inner class, not a static one, so each instance is tied to an enclosing
     * SalesStatementBean, and plain code must create it as outer.new Data().
     */
    public class Data {

        public String add_time_show;
        public String sign_type;
        public String contract_status;
        public String organ_id;
        /**
         * Kept as a string; no URL format is checked here.
         */
        public String pdf_url;
        public String contract_number;

        public String getAdd_time_show() {
            return add_time_show;
        }

        public String getContract_number() {
            return contract_number;
        }

        public String getContract_status() {
            return contract_status;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getPdf_url() {
            return pdf_url;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setAdd_time_show(String add_time_show) {
            this.add_time_show = add_time_show;
        }

        public void setContract_number(String contract_number) {
            this.contract_number = contract_number;
        }

        public void setContract_status(String contract_status) {
            this.contract_status = contract_status;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setPdf_url(String pdf_url) {
            this.pdf_url = pdf_url;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }
    }
}
