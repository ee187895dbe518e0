/*
 * Models a three-level tree that can cross an Android Parcel. The outer bean holds a count and a
 * list of CarDetailBean. Each CarDetailBean holds a name and a list of DataBean, and each DataBean
 * pairs an sp_value string with a list of TimeBean ranges. Each level writes its own scalars and
 * passes its list to writeTypedList, which calls writeToParcel on every child. The matching Parcel
 * constructor reads the list back through the child's CREATOR, so the whole tree is flattened and
 * rebuilt recursively.
 */
package com.mitatix.yckanalysis_library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarDetailEventBean implements Parcelable {

    private int count;
    private List<CarDetailBean> car_detail;

    public CarDetailEventBean() {
    }

    public List<CarDetailBean> getCar_detail() {
        return car_detail;
    }

    public int getCount() {
        return count;
    }

    public void setCar_detail(List<CarDetailBean> car_detail) {
        this.car_detail = car_detail;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(car_detail);
        parcel.writeInt(count);
    }

    /**
     * Rebuilds each list element through CarDetailBean.CREATOR, then reads the count that was
     * written after the list.
     */
    public CarDetailEventBean(Parcel in) {
        this.car_detail = in.createTypedArrayList(CarDetailBean.CREATOR);
        this.count = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild the bean from a Parcel and to allocate
     * typed arrays of it.
     */
    public static final Creator<CarDetailEventBean> CREATOR = new Creator<CarDetailEventBean>() {
        @Override
        public CarDetailEventBean createFromParcel(Parcel parcel) {
            return new CarDetailEventBean(parcel);
        }

        @Override
        public CarDetailEventBean[] newArray(int i) {

            return new CarDetailEventBean[i];
        }
    };

    /**
     * One named entry inside car_detail, holding its own list of DataBean values.
     */
    public static class CarDetailBean implements Parcelable {

        private String name;
        private List<DataBean> data;

        public CarDetailBean() {
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getName() {
            return name;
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
        }

        public CarDetailBean(Parcel in) {
            this.name = in.readString();
            this.data = in.createTypedArrayList(DataBean.CREATOR);
        }

        public static final Creator<CarDetailBean> CREATOR = new Creator<CarDetailBean>() {
            @Override
            public CarDetailBean createFromParcel(Parcel parcel) {
                return new CarDetailBean(parcel);
            }

            @Override
            public CarDetailBean[] newArray(int i) {

                return new CarDetailBean[i];
            }
        };

        /**
         * Leaf entry pairing sp_value with its TimeBean ranges. It has the same fields as the
         * DataBean classes in the other event beans but is a separate type, so only this CREATOR
         * can rebuild it.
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
             * Reads sp_value, then the time list through TimeBean.CREATOR, matching the order used
             * in writeToParcel.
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
}
