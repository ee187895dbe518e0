/*
 * Holds the twelve text values of a pre-sale entry and carries them between Android components as
 * a Parcelable. Fields are public and also have getters and setters, so callers may use either.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order, and CREATOR hands
 * that constructor to the platform when a parcel is unpacked.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CreatePreSaleBean implements Parcelable {
    public String getAllCount() {
        return allCount;
    }

    public String getCarConfigId() {
        return carConfigId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getColor() {
        return color;
    }

    public String getCount() {
        return count;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPic() {
        return pic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public void setCarConfigId(String carConfigId) {
        this.carConfigId = carConfigId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Every value is kept as a string, prices and counts included, so any sum or comparison needs
     * parsing by the caller. Each field stays null until it is set.
     */
    public String pic;
    public String typeName;
    public String salePrice;
    public String city;
    public String count;
    public String payWay;
    public String payMoney;
    public String allCount;
    public String orderPrice;//订金
    public String color;
    public String cityId;
    public String carConfigId;


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the parcel needs no special-object
        // flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor read for read. Moving one line here
        // without moving its partner there shifts every later field; for example, city would be
        // read into salePrice. writeString accepts null, and the reader gets null back.
        dest.writeString(this.pic);
        dest.writeString(this.typeName);
        dest.writeString(this.salePrice);
        dest.writeString(this.city);
        dest.writeString(this.count);
        dest.writeString(this.payWay);
        dest.writeString(this.payMoney);
        dest.writeString(this.allCount);
        dest.writeString(this.orderPrice);
        dest.writeString(this.color);
        dest.writeString(this.cityId);
        dest.writeString(this.carConfigId);
    }

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public CreatePreSaleBean() {
    }

    public CreatePreSaleBean(Parcel in) {
        this.pic = in.readString();
        this.typeName = in.readString();
        this.salePrice = in.readString();
        this.city = in.readString();
        this.count = in.readString();
        this.payWay = in.readString();
        this.payMoney = in.readString();
        this.allCount = in.readString();
        this.orderPrice = in.readString();
        this.color = in.readString();
        this.cityId = in.readString();
        this.carConfigId = in.readString();
    }

    /**
     * The platform looks up this static field by name to rebuild instances from a parcel. newArray
     * only allocates a typed array whose slots are all null.
     */
    public static final Creator<CreatePreSaleBean> CREATOR = new Creator<CreatePreSaleBean>() {
        @Override
        public CreatePreSaleBean createFromParcel(Parcel source) {
            return new CreatePreSaleBean(source);
        }

        @Override
        public CreatePreSaleBean[] newArray(int size) {
            return new CreatePreSaleBean[size];
        }
    };
}
