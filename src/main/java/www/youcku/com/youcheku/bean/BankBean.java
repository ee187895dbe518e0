package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The banks a card can be opened at (get_bank_list): each with its name and the type code that
 * the branch lookup and the card form send on. The card form hands the list to the bank chooser
 * in its intent, hence Parcelable.
 */
public class BankBean {

    private int status;
    private String msg;
    private ArrayList<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private String bank_name;
        private String type_code;

        public String getBank_name() {
            return bank_name;
        }

        public String getType_code() {
            return type_code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bank_name);
            dest.writeString(type_code);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                DataBean bean = new DataBean();
                bean.bank_name = in.readString();
                bean.type_code = in.readString();
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
