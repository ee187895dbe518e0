/*
 * Wraps a transfer record in a status/msg/data envelope, where only the nested DataBean is
 * Parcelable, so the record can be passed between Android components without the envelope.
 * DataBean holds nineteen string fields behind plain accessors. writeToParcel writes all nineteen
 * in declaration order, and DataBean(Parcel) reads them back in that same order, with CREATOR
 * calling that constructor for each record. Any change to the field list has to be made at the
 * same position in the fields, the writer and the reader; otherwise values shift into neighbouring
 * fields without any error, since they are all strings.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TransferInfoDetailBean {

    private DataBean data;
    private String msg;
    /**
     * An int here, while DataBean has its own status string; the two are separate values and
     * neither is set from the other.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Because its only constructor takes a Parcel, Java supplies no no-argument constructor: new
     * DataBean() does not compile, and instances are built from a Parcel, directly or through
     * CREATOR.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String order_id;
        private String car_id;
        private String car_owner_id_z;
        private String car_owner_id_f;
        private String car_owner_driver_z;
        private String car_owner_driver_f;
        private String transfer_invoice;
        private String transfer_receipt;
        private String registration12;
        private String registration34;
        private String registration56;
        private String status;
        private String add_time;
        private String audit_time;
        private String record_id;
        private String audit_id;
        private String form;
        private String audit_remark;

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

        public String getId() {
            return id;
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

        public void setId(String id) {
            this.id = id;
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

        public void setTransfer_receipt(String transfer_receipt) {
            this.transfer_receipt = transfer_receipt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Example: with id "7" and order_id null, the parcel holds "7" and then a null marker,
            // and readString returns them to id and order_id in that order; swapping two lines on
            // either side would silently swap the two values.
            dest.writeString(this.id);
            dest.writeString(this.order_id);
            dest.writeString(this.car_id);
            dest.writeString(this.car_owner_id_z);
            dest.writeString(this.car_owner_id_f);
            dest.writeString(this.car_owner_driver_z);
            dest.writeString(this.car_owner_driver_f);
            dest.writeString(this.transfer_invoice);
            dest.writeString(this.transfer_receipt);
            dest.writeString(this.registration12);
            dest.writeString(this.registration34);
            dest.writeString(this.registration56);
            dest.writeString(this.status);
            dest.writeString(this.add_time);
            dest.writeString(this.audit_time);
            dest.writeString(this.record_id);
            dest.writeString(this.audit_id);
            dest.writeString(this.form);
            // Written last and read last, so a new field appended after it on both sides leaves
            // every earlier position unchanged.
            dest.writeString(this.audit_remark);
        }

        /**
         * Each readString here pairs with the writeString at the same position in writeToParcel,
         * and null strings survive the round trip as null.
         */
        public DataBean(Parcel in) {
            this.id = in.readString();
            this.order_id = in.readString();
            this.car_id = in.readString();
            this.car_owner_id_z = in.readString();
            this.car_owner_id_f = in.readString();
            this.car_owner_driver_z = in.readString();
            this.car_owner_driver_f = in.readString();
            this.transfer_invoice = in.readString();
            this.transfer_receipt = in.readString();
            this.registration12 = in.readString();
            this.registration34 = in.readString();
            this.registration56 = in.readString();
            this.status = in.readString();
            this.add_time = in.readString();
            this.audit_time = in.readString();
            this.record_id = in.readString();
            this.audit_id = in.readString();
            this.form = in.readString();
            this.audit_remark = in.readString();
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the Parcel
                // machinery fills the slots.
                return new DataBean[size];
            }
        };
    }
}
