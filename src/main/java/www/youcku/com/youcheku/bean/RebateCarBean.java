/*
 * Groups an amount string, a long timestamp, a red-dot flag and a list of per-car rebate entries.
 * Only the nested entry type is Parcelable. Its Parcel constructor reads twelve strings in exactly
 * the order writeToParcel writes them, and CREATOR lets Android rebuild entries and arrays from a
 * Parcel. Adding, removing or reordering a field means changing both methods together; otherwise
 * every later field is read into the wrong slot.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RebateCarBean {

    private String amount;
    /**
     * Stored as a raw long, with no unit or conversion applied in this class.
     */
    private long dateTime;
    private boolean isShowRedDot;
    private List<DataBean> data;

    public String getAmount() {
        return amount;
    }

    public long getDateTime() {
        return dateTime;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * The setter name drops the "is" prefix of the field, the usual getter and setter pairing for
     * a boolean.
     */
    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The only constructor takes a Parcel, so creating a DataBean always needs a Parcel to read
     * from; there is no empty constructor.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String rebate_amount;
        private String car_price;
        private String car_id;
        private String rebate_type;
        private String rebate_hint;
        private String car_pic;
        private String vin;
        private String plate_number;
        private String car_type;
        private String rebate_detail_status;
        private String invoice_type;

        /**
         * Reads fields in write order. For example, the third readString fills car_price because
         * writeToParcel writes car_price third. A null written by writeString comes back as null.
         */
        public DataBean(Parcel in) {
            id = in.readString();
            rebate_amount = in.readString();
            car_price = in.readString();
            car_id = in.readString();
            rebate_type = in.readString();
            rebate_hint = in.readString();
            car_pic = in.readString();
            vin = in.readString();
            plate_number = in.readString();
            car_type = in.readString();
            rebate_detail_status = in.readString();
            invoice_type = in.readString();
        }

        /**
         * Android looks up this public static final field by the name CREATOR when unparcelling.
         * newArray only allocates an array of the given size, filled with nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getRebate_amount() {
            return rebate_amount;
        }

        public String getCar_price() {
            return car_price;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getRebate_type() {
            return rebate_type;
        }

        public String getRebate_hint() {
            return rebate_hint;
        }

        public String getCar_pic() {
            return car_pic;
        }

        public String getVin() {
            return vin;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getRebate_detail_status() {
            return rebate_detail_status;
        }

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRebate_amount(String rebate_amount) {
            this.rebate_amount = rebate_amount;
        }

        public void setCar_price(String car_price) {
            this.car_price = car_price;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setRebate_type(String rebate_type) {
            this.rebate_type = rebate_type;
        }

        public void setRebate_hint(String rebate_hint) {
            this.rebate_hint = rebate_hint;
        }

        public void setCar_pic(String car_pic) {
            this.car_pic = car_pic;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setCar_type(String car_type) {
            this.car_type = car_type;
        }

        public void setRebate_detail_status(String rebate_detail_status) {
            this.rebate_detail_status = rebate_detail_status;
        }

        /**
         * Private, unlike the other setters, so other classes cannot call it; within this class,
         * the Parcel constructor is what assigns invoice_type.
         */
        private void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(rebate_amount);
            dest.writeString(car_price);
            dest.writeString(car_id);
            dest.writeString(rebate_type);
            dest.writeString(rebate_hint);
            dest.writeString(car_pic);
            dest.writeString(vin);
            dest.writeString(plate_number);
            dest.writeString(car_type);
            dest.writeString(rebate_detail_status);
            dest.writeString(invoice_type);
        }

    }
}
