/*
 * A selectable bank-card entry with bank name, card number, holder name and a checked flag, which
 * can be passed between Android components as a Parcelable. The fields are public as well as
 * reachable through getters and setters, so either path changes the same state.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardBean implements Parcelable {
    public boolean isCheck;
    // 银行名字
    public String  name;
    // 银行卡号
    public String  cardNum;
    //  真实姓名
    public String personalName;

    public BankCardBean() {}

    public String getCardNum() {
        return cardNum;
    }

    public String getName() {
        return name;
    }

    public String getPersonalName() {
        return personalName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonalName(String personalName) {
        this.personalName = personalName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.cardNum);
        dest.writeString(this.personalName);
        // The flag is stored as a byte, 1 for true and 0 for false; the Parcel constructor turns
        // any non-zero byte back into true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads name, cardNum, personalName and then the flag byte, matching the order writeToParcel
     * uses.
     */
    public BankCardBean(Parcel in) {
        this.name = in.readString();
        this.cardNum = in.readString();
        this.personalName = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel source) {
            return new BankCardBean(source);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
