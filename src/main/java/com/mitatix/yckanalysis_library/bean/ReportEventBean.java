/*
 * Models a report event as a name, a list of DataBean entries and a count, and carries it across
 * an Android Parcel. Each DataBean pairs an sp_value string with a list of TimeBean ranges.
 * Writing and reading both descend through writeTypedList and the nested CREATOR fields, so the
 * outer order and each nested order must match on both sides.
 */
package com.mitatix.yckanalysis_library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportEventBean implements Parcelable {

    private String name;
    private List<DataBean> data;
    private int count;

    public ReportEventBean() {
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
     * Rebuilds data through this class's own DataBean.CREATOR, so entries come back as
     * ReportEventBean.DataBean.
     */
    public ReportEventBean(Parcel in) {
        this.name = in.readString();
        this.data = in.createTypedArrayList(DataBean.CREATOR);
        this.count = in.readInt();
    }

    public static final Creator<ReportEventBean> CREATOR = new Creator<ReportEventBean>() {
        @Override
        public ReportEventBean createFromParcel(Parcel parcel) {
            return new ReportEventBean(parcel);
        }

        @Override
        public ReportEventBean[] newArray(int i) {

            return new ReportEventBean[i];
        }
    };

    /**
     * Entry holding one sp_value and its time ranges. Its writeToParcel and Parcel constructor
     * both use the order sp_value, then time.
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
            parcel.writeString(sp_value);
            parcel.writeTypedList(time);
        }

        /**
         * A time list written as null is read back as null, so callers of getTime may get null
         * after a Parcel round trip.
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
