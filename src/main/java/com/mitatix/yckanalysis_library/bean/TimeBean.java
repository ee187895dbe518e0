/*
 * Holds one time range as two longs, start_time and end_time, and carries it across an Android
 * Parcel in that order. @Expose keeps both fields when Gson is set to serialize only exposed
 * fields.
 */
package com.mitatix.yckanalysis_library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class TimeBean implements Parcelable {

    @Expose
    private long start_time;
    @Expose
    private long end_time;

    public TimeBean() {
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.start_time);
        parcel.writeLong(this.end_time);
    }

    public TimeBean(Parcel in) {
        this.start_time = in.readLong();
        this.end_time = in.readLong();
    }

    public static final Creator<TimeBean> CREATOR = new Creator<TimeBean>() {
        @Override
        public TimeBean createFromParcel(Parcel parcel) {
            return new TimeBean(parcel);
        }

        @Override
        public TimeBean[] newArray(int i) {

            return new TimeBean[i];
        }
    };
}
