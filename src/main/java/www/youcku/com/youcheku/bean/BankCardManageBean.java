/*
 * Models a response listing bank accounts, with msg, status and is_follow_up around a list of
 * DataBean records. Only DataBean is Parcelable, so a single account can be handed between Android
 * components while the wrapper cannot. DataBean writes its fifteen string and int fields plus the
 * check flag in one fixed order, and its Parcel constructor reads them back in that same order.
 * The check flag defaults to false and travels in the parcel as a byte.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BankCardManageBean {

    /**
     * Null until setData is called; getData returns the stored list as is.
     */
    private List<DataBean> data;
    // 返回提示信息
    private String         msg;
    private int            is_follow_up;
    private int            status;

    public List<DataBean> getData() {
        return data;
    }

    public int getIs_follow_up() {
        return is_follow_up;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setIs_follow_up(int is_follow_up) {
        this.is_follow_up = is_follow_up;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The only declared constructor reads from a Parcel; the check initializer still runs before
     * that constructor body overwrites it with the parcelled value.
     */
    public static class DataBean implements Parcelable {

        private String add_time;
        // 银行账号
        private String bank_account;
        // 银行帐户名
        private String bank_account_name;
        private String bank_addr;
        private String bank_code;
        // 银行全称
        private String bank_full_name;

        private String bank_name;
        // 是否勾选
        private boolean check = false;
        // 城市id
        private String city_linkage_id;
        private String city_name;
        private String id;
        /**
         * isComplete is the only int field and travels with writeInt and readInt; is_delete and
         * is_set_common stay strings.
         */
        private int    isComplete;
        private String is_delete;
        private String is_set_common;
        private String organ_id;
        private String recorder_id;

        public String getAdd_time() {
            return add_time;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getBank_account_name() {
            return bank_account_name;
        }

        public String getBank_addr() {
            return bank_addr;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_full_name() {
            return bank_full_name;
        }

        public String getBank_name() {
            // The only getter that substitutes a value: a null bank_name is returned as an empty
            // string, so callers can display or compare it without a null check. writeToParcel
            // writes the raw field, so a null name stays null across a parcel and this getter
            // still returns "".
            return bank_name == null ? "" : bank_name;
        }

        /**
         * getCheck and isCheck both return the same check field.
         */
        public boolean getCheck() {
            return check;
        }

        public String getCity_linkage_id() {
            return city_linkage_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getId() {
            return id;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public String getIs_set_common() {
            return is_set_common;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getRecorder_id() {
            return recorder_id;
        }

        public boolean isCheck() {
            return check;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public void setBank_account_name(String bank_account_name) {
            this.bank_account_name = bank_account_name;
        }

        public void setBank_addr(String bank_addr) {
            this.bank_addr = bank_addr;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public void setBank_full_name(String bank_full_name) {
            this.bank_full_name = bank_full_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setCity_linkage_id(String city_linkage_id) {
            this.city_linkage_id = city_linkage_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public void setIs_set_common(String is_set_common) {
            this.is_set_common = is_set_common;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setRecorder_id(String recorder_id) {
            this.recorder_id = recorder_id;
        }

        /**
         * Order is id, organ_id, bank_name, bank_full_name, bank_account_name, bank_account,
         * bank_addr, add_time, recorder_id, is_delete, is_set_common, isComplete, bank_code,
         * city_name, city_linkage_id, then check. It differs from the declaration order, so a new
         * field must be inserted at the same position here and in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.organ_id);
            dest.writeString(this.bank_name);
            dest.writeString(this.bank_full_name);
            dest.writeString(this.bank_account_name);
            dest.writeString(this.bank_account);
            dest.writeString(this.bank_addr);
            dest.writeString(this.add_time);
            dest.writeString(this.recorder_id);
            dest.writeString(this.is_delete);
            dest.writeString(this.is_set_common);
            dest.writeInt(this.isComplete);
            dest.writeString(this.bank_code);
            dest.writeString(this.city_name);
            dest.writeString(this.city_linkage_id);
            // True is stored as 1 and false as 0; the constructor reads any non-zero byte as true.
            dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        }

        public DataBean(Parcel in) {
            this.id = in.readString();
            this.organ_id = in.readString();
            this.bank_name = in.readString();
            this.bank_full_name = in.readString();
            this.bank_account_name = in.readString();
            this.bank_account = in.readString();
            this.bank_addr = in.readString();
            this.add_time = in.readString();
            this.recorder_id = in.readString();
            this.is_delete = in.readString();
            this.is_set_common = in.readString();
            // readInt pairs with the writeInt for isComplete; reading a string here instead would
            // shift bank_code, city_name, city_linkage_id and the flag.
            this.isComplete = in.readInt();
            this.bank_code = in.readString();
            this.city_name = in.readString();
            this.city_linkage_id = in.readString();
            this.check = in.readByte() != 0;
        }

        /**
         * Rebuilds a DataBean through its Parcel constructor; newArray returns an array of nulls
         * for the framework to fill.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }
    }
}
