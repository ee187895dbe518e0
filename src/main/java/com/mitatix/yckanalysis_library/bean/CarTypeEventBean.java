/*
 * Models a car type event as a count, a name and a list of DataBean entries, each pairing sp_value
 * with a list of TimeBean ranges. The whole structure can cross an Android Parcel. writeToParcel
 * writes the scalars and hands the list to writeTypedList, which calls each DataBean's
 * writeToParcel, and each DataBean hands its time list on to TimeBean the same way. Reading
 * follows the same nesting through the CREATOR fields.
 */
package com.mitatix.yckanalysis_library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarTypeEventBean implements Parcelable {

    private int count;


    private String name;

    private List<DataBean> data;

    public CarTypeEventBean() {
    }


    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nested entry type. Its CREATOR is the one the outer Parcel constructor passes to
     * createTypedArrayList, so entries can only be rebuilt as this class.
     */
    public static class DataBean implements Parcelable {

        private String sp_value;

        private List<TimeBean> time;

        public DataBean() {
        }


        public String getSp_value() {
            return sp_value;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public void setSp_value(String sp_value) {
            this.sp_value = sp_value;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.sp_value);
            parcel.writeTypedList(time);
        }

        public DataBean(Parcel in) {
            this.sp_value = in.readString();
            this.time = in.createTypedArrayList(TimeBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel parcel) {
                return new DataBean(parcel);
            }

            @Override
            public DataBean[] newArray(int i) {

                return new DataBean[i];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(count);
        parcel.writeString(name);
        parcel.writeTypedList(data);
    }

    /**
     * A data list that was null when written comes back as null rather than as an empty list.
     */
    public CarTypeEventBean(Parcel in) {
        this.count = in.readInt();
        this.name = in.readString();
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public static final Creator<CarTypeEventBean> CREATOR = new Creator<CarTypeEventBean>() {
        @Override
        public CarTypeEventBean createFromParcel(Parcel parcel) {
            return new CarTypeEventBean(parcel);
        }

        @Override
        public CarTypeEventBean[] newArray(int i) {

            return new CarTypeEventBean[i];
        }
    };
}
