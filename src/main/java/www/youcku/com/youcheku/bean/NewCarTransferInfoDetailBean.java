/*
 * Holds one response for a car's record: an int status and a message that wrap a DataBean. The
 * DataBean carries audit fields, paired owner fields and linked order and car ids. It only stores
 * values: getters return what was last set, null for unset Strings and 0 for an unset status.
 */
package www.youcku.com.youcheku.bean;

public class NewCarTransferInfoDetailBean {

    /**
     * Set independently of status, so nothing here keeps the message consistent with the code.
     */
    private String msg;
    /**
     * Null until setData is called, so callers must null-check getData() before reading its
     * fields.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared after the msg accessors but an ordinary field. As a primitive int it reads 0 when
     * never set, so 0 cannot be told apart from an unset status.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Record payload. Its status is a String, unlike the outer int status, so the two cannot be
     * compared directly. The text must be parsed first, and parsing throws NumberFormatException
     * on null or non-numeric text.
     */
    public static class DataBean {

        private String add_time;
        private String transfer_invoice;
        private String transfer_receipt;
        private String audit_time;
        private String form;
        private String car_owner_driver_f;
        private String audit_id;
        private String audit_remark;
        /**
         * registration12, registration34 and registration56 are three separate fields with numeric
         * suffixes. Nothing groups them, so code that handles all three must name each one.
         */
        private String registration56;
        /**
         * The _z and _f fields come in pairs for car_owner_id and car_owner_driver. Each half is
         * set and read on its own, so one can be null while its partner is set.
         */
        private String car_owner_id_z;
        private String registration12;
        private String record_id;
        private String car_owner_driver_z;
        private String car_owner_id_f;
        private String order_cars_id;
        private String car_id;
        private String status;
        private String order_id;
        private String registration34;

        public String getAdd_time() {
            return add_time;
        }

        public String getAudit_id() {
            return audit_id;
        }

        public String getAudit_remark() {
            return audit_remark;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getCar_owner_driver_f() {
            return car_owner_driver_f;
        }

        public String getCar_owner_driver_z() {
            return car_owner_driver_z;
        }

        public String getCar_owner_id_f() {
            return car_owner_id_f;
        }

        public String getCar_owner_id_z() {
            return car_owner_id_z;
        }

        public String getForm() {
            return form;
        }

        public String getOrder_cars_id() {
            return order_cars_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getRecord_id() {
            return record_id;
        }

        public String getRegistration12() {
            return registration12;
        }

        public String getRegistration34() {
            return registration34;
        }

        public String getRegistration56() {
            return registration56;
        }

        public String getStatus() {
            return status;
        }

        public String getTransfer_invoice() {
            return transfer_invoice;
        }

        public String getTransfer_receipt() {
            return transfer_receipt;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setAudit_id(String audit_id) {
            this.audit_id = audit_id;
        }

        public void setAudit_remark(String audit_remark) {
            this.audit_remark = audit_remark;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setCar_owner_driver_f(String car_owner_driver_f) {
            this.car_owner_driver_f = car_owner_driver_f;
        }

        public void setCar_owner_driver_z(String car_owner_driver_z) {
            this.car_owner_driver_z = car_owner_driver_z;
        }

        public void setCar_owner_id_f(String car_owner_id_f) {
            this.car_owner_id_f = car_owner_id_f;
        }

        public void setCar_owner_id_z(String car_owner_id_z) {
            this.car_owner_id_z = car_owner_id_z;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public void setOrder_cars_id(String order_cars_id) {
            this.order_cars_id = order_cars_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public void setRegistration12(String registration12) {
            this.registration12 = registration12;
        }

        public void setRegistration34(String registration34) {
            this.registration34 = registration34;
        }

        public void setRegistration56(String registration56) {
            this.registration56 = registration56;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransfer_invoice(String transfer_invoice) {
            this.transfer_invoice = transfer_invoice;
        }

        /**
         * Like the other setters here, it stores the value without checks, so null and empty
         * strings are kept as given.
         */
        public void setTransfer_receipt(String transfer_receipt) {
            this.transfer_receipt = transfer_receipt;
        }
    }
}
