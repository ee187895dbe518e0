/*
 * The outer class is the reply Gson fills (an int status, a message and one voucher), and only its
 * DataBean is Parcelable, so the voucher alone, not the reply, can be put in an Intent. DataBean
 * has thirteen string fields that writeToParcel writes and the protected constructor reads back in
 * one fixed order. The outer class has getters only, so values change only by parsing.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One payment voucher (get_voucher_details): its status ("1" pending, "2" rejected, "3"
 * approved), the reason of a rejection, and the transfer it records. The voucher travels to the
 * upload form as a Parcelable extra, to be corrected and sent again.
 */
public class VoucherDetailBean {

    /**
     * The reply's status as an int, separate from the voucher's own status string inside data; the
     * two fields hold different things.
     */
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

    public static class DataBean implements Parcelable {
        private String id;
        /**
         * The voucher's status as a string code, so compare it with string literals such as "2",
         * not with ints.
         */
        private String status;
        private String reason;
        private String remark;
        private String img_url;
        private String add_time;
        private String collect_payment_method;
        private String pay_bank_name;
        private String pay_payment_method;
        private String pay_payment_method_card;
        private String pay_payment_money;
        private String pay_payment_people;
        private String pay_payment_time;

        /**
         * The constructor used when the voucher is made from JSON; the Parcel constructor serves
         * only for rebuilding from a parcel.
         */
        public DataBean() {
        }

        /**
         * The order must match writeToParcel exactly: reading reason before status, for example,
         * would put the status code into reason and the rejection reason into status.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            status = in.readString();
            reason = in.readString();
            remark = in.readString();
            img_url = in.readString();
            add_time = in.readString();
            collect_payment_method = in.readString();
            pay_bank_name = in.readString();
            pay_payment_method = in.readString();
            pay_payment_method_card = in.readString();
            pay_payment_money = in.readString();
            pay_payment_people = in.readString();
            pay_payment_time = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public String getRemark() {
            return remark;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCollect_payment_method() {
            return collect_payment_method;
        }

        public String getPay_bank_name() {
            return pay_bank_name;
        }

        public String getPay_payment_method() {
            return pay_payment_method;
        }

        public String getPay_payment_method_card() {
            return pay_payment_method_card;
        }

        public String getPay_payment_money() {
            return pay_payment_money;
        }

        public String getPay_payment_people() {
            return pay_payment_people;
        }

        public String getPay_payment_time() {
            return pay_payment_time;
        }

        /**
         * Writes the thirteen strings in declaration order; null fields are allowed, since
         * writeString and readString carry null through.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(status);
            dest.writeString(reason);
            dest.writeString(remark);
            dest.writeString(img_url);
            dest.writeString(add_time);
            dest.writeString(collect_payment_method);
            dest.writeString(pay_bank_name);
            dest.writeString(pay_payment_method);
            dest.writeString(pay_payment_method_card);
            dest.writeString(pay_payment_money);
            dest.writeString(pay_payment_people);
            dest.writeString(pay_payment_time);
        }

        /**
         * 0: the parcel holds only strings, no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android rebuilds the voucher through this field when the extra is read, so it must stay
         * public, static and named CREATOR.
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
    }
}
