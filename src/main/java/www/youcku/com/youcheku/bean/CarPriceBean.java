/*
 * Holds a paged list of car price quote records along with a status and paging counts, all kept as
 * strings. The outer class is only Serializable. Each DataDTO record is both Serializable and
 * Parcelable, so a single record can also travel in a Parcel on its own. DataDTO's Parcel
 * constructor and writeToParcel must keep the same field order, because a Parcel stores no field
 * names and each read takes the next value written. Five DataDTO fields carry a presence byte
 * before their value; the rest rely on the null handling built into writeString and readString.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CarPriceBean implements Serializable {

    /**
     * Records for the current page. The field is null until setData is called, and getData hands
     * out this same list rather than a copy.
     */
    private List<DataDTO> data;

    private String status;
    /**
     * The counts are strings, so callers must parse total_count and total_page before comparing or
     * doing arithmetic, and must handle null or non-numeric text.
     */
    private String total_count;
    private String total_page;


    public List<DataDTO> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }

    /**
     * Parcel order is quote_id, config_id, quote_time, id, car_id, car_pic, license_date,
     * use_nature, type_name, environmental_standards, string_data, quote_price, quote_people_num,
     * oss_url, quote_date, status. The constructor and writeToParcel both follow it.
     */
    public static class DataDTO implements Parcelable, Serializable {

        // Nullable fields are preceded by a presence byte (0 = null, 1 = value follows)
        public DataDTO(Parcel in) {
            // The first read is quote_id, with no presence byte before it. Reading a byte here
            // instead would shift every later value by one position.
            quote_id = in.readString();
            // Example: a null config_id leaves a single 0 byte, so this branch sets null and the
            // next read, quote_time, starts right after it. A value such as "12" leaves a 1 byte
            // followed by the string.
            if (in.readByte() == 0) {
                config_id = null;
            } else {
                config_id = in.readString();
            }
            quote_time = in.readString();
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readString();
            }
            if (in.readByte() == 0) {
                car_id = null;
            } else {
                car_id = in.readString();
            }
            car_pic = in.readString();
            license_date = in.readString();
            if (in.readByte() == 0) {
                use_nature = null;
            } else {
                use_nature = in.readString();
            }
            type_name = in.readString();
            environmental_standards = in.readString();
            string_data = in.readString();
            quote_price = in.readString();
            if (in.readByte() == 0) {
                quote_people_num = null;
            } else {
                quote_people_num = in.readString();
            }
            oss_url = in.readString();
            quote_date = in.readString();
            // status is the last value read. Any field added to writeToParcel needs a read at the
            // matching position here, or the values after it land in the wrong fields.
            status = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild a DataDTO from a
         * Parcel. newArray lets Parcel allocate typed arrays of records.
         */
        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };

        /**
         * Every value is stored as a string, including prices and counts such as quote_price and
         * quote_people_num, so each needs parsing before arithmetic.
         */
        private String car_id;
        private String car_pic;
        private String config_id;
        private String environmental_standards;
        private String quote_id;
        private String quote_price;
        private String quote_time;
        private String status;
        private String id;
        private String license_date;
        private String use_nature;
        private String type_name;
        private String string_data;
        private String oss_url;
        private String quote_date;
        private String quote_people_num;

        public String getCar_id() {
            return car_id;
        }

        public String getCar_pic() {
            return car_pic;
        }

        public String getConfig_id() {
            return config_id;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getId() {
            return id;
        }

        public String getLicense_date() {
            return license_date;
        }

        public String getOss_url() {
            return oss_url;
        }

        public String getQuote_date() {
            return quote_date;
        }

        public String getQuote_id() {
            return quote_id;
        }

        public String getQuote_people_num() {
            return quote_people_num;
        }

        public String getQuote_price() {
            return quote_price;
        }

        public String getQuote_time() {
            return quote_time;
        }

        public String getStatus() {
            return status;
        }

        public String getString_data() {
            return string_data;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUse_nature() {
            return use_nature;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setCar_pic(String car_pic) {
            this.car_pic = car_pic;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLicense_date(String license_date) {
            this.license_date = license_date;
        }

        public void setOss_url(String oss_url) {
            this.oss_url = oss_url;
        }

        public void setQuote_date(String quote_date) {
            this.quote_date = quote_date;
        }

        public void setQuote_id(String quote_id) {
            this.quote_id = quote_id;
        }

        public void setQuote_people_num(String quote_people_num) {
            this.quote_people_num = quote_people_num;
        }

        public void setQuote_price(String quote_price) {
            this.quote_price = quote_price;
        }

        public void setQuote_time(String quote_time) {
            this.quote_time = quote_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setString_data(String string_data) {
            this.string_data = string_data;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUse_nature(String use_nature) {
            this.use_nature = use_nature;
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(quote_id);

            // The null check picks the presence byte: 0 alone for null, or 1 followed by the
            // string. This matches the byte test in the constructor.
            if (config_id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeString(config_id);
            }

            dest.writeString(quote_time);

            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeString(id);
            }

            if (car_id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeString(car_id);
            }
            // car_pic and the other unflagged strings are written without a presence byte.
            // writeString records a null itself, and readString returns it as null.
            dest.writeString(car_pic);
            dest.writeString(license_date);
            if (use_nature == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeString(use_nature);
            }
            dest.writeString(type_name);
            dest.writeString(environmental_standards);
            dest.writeString(string_data);
            dest.writeString(quote_price);

            if (quote_people_num == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeString(quote_people_num);
            }

            dest.writeString(oss_url);
            dest.writeString(quote_date);
            // status is written last to match the constructor's final read.
            dest.writeString(status);
        }
        @Override
        public int describeContents() {
            // Returns 0 because the record carries only strings and no file descriptors.
            return 0;
        }



    }
}
