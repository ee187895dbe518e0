/*
 * Models a named list of DataBean entries plus a count, each entry pairing sp_value with a list of
 * TimeBean ranges. The tree can be carried through an Android Parcel and through Gson. The Parcel
 * methods write and read name, data and count, recursing into DataBean and TimeBean through
 * writeTypedList and the CREATOR fields. For Gson, only the @Expose fields are kept when
 * exposed-only serialization is in use.
 */
package com.mitatix.yckanalysis_library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TimeCommonBean implements Parcelable {
    @Expose
    private String name;
    @Expose
    private List<DataBean> data;

    private int count;


    public TimeCommonBean() {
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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeTypedList(data);
        parcel.writeInt(count);
    }

    /**
     * Reads data through this class's DataBean.CREATOR, then reads the count that follows the
     * list.
     */
    public TimeCommonBean(Parcel in) {
        this.name = in.readString();
        this.data = in.createTypedArrayList(DataBean.CREATOR);
        this.count = in.readInt();
    }

    public static final Creator<TimeCommonBean> CREATOR = new Creator<TimeCommonBean>() {
        @Override
        public TimeCommonBean createFromParcel(Parcel parcel) {
            return new TimeCommonBean(parcel);
        }

        @Override
        public TimeCommonBean[] newArray(int i) {

            return new TimeCommonBean[i];
        }
    };

    public static class DataBean implements Parcelable {

        @Expose
        private String sp_value;


        @Expose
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
            parcel.writeString(sp_value);
            parcel.writeTypedList(time);
        }

        /**
         * Reads sp_value, then time, the same order writeToParcel uses; a null time list comes
         * back as null.
         */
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

}
