/*
 * Holds a response made of an int status, a String message and a data payload, where the payload
 * carries a count and a list of records and each record may carry its own list of car entries. The
 * types nest as CheckBean, then DataBean, then ListBean, then CarListBean, and each is plain
 * private fields behind getters and setters. No field is initialized, so unset objects, lists and
 * strings read as null and status reads as 0. ListBean is the only Parcelable type: its Parcel
 * constructor and writeToParcel move its string fields through a Parcel in one fixed order, and
 * CREATOR lets the platform rebuild instances from that stream.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer envelope; the setters assign fields directly with no checks, so any combination of status,
 * message and data, including all unset, can be held.
 */
public class CheckBean {

    /**
     * Defaults to 0 when never set, so getStatus cannot tell an unset status from an explicit 0.
     */
    private int status;
    /**
     * Null until setData is called. getData returns this same instance rather than a copy, so
     * changes made through it are seen by every holder of this CheckBean.
     */
    private DataBean data;
    /**
     * Held as a String, unlike the msg field of CompanyLogOffVerifyBean, which is typed Object.
     */
    private String msg;



    public DataBean getData() {
        return data;
    }


    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }


    public void setData(DataBean data) {
        this.data = data;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Payload holding a count and the record list; nothing here keeps the two in agreement.
     */
    public static class DataBean {

        /**
         * Stored as text, so a caller that needs a number must parse it and handle null or
         * non-numeric text itself; no code here compares it with list.size(), so the two can
         * differ.
         */
        private String count;
        /**
         * setList keeps the caller's list reference and getList hands the same reference back, so
         * the list is shared with whoever set it and may be null.
         */
        private List<ListBean> list;


        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record of the list. Its only constructor takes a Parcel, so code can create an
         * instance only from a Parcel or through CREATOR; there is no no-argument constructor.
         */
        public static class ListBean implements Parcelable {

            private String city;
            private String address;
            private String tel;
            private String create_time;
            private String appoint_id;
            private String type;
            private String car_model;
            private String detect_type_id;
            private String contact;
            private String title;
            private String province;
            private String appoint_date;
            private String city_id;
            private String audit_status_txt;
            private String audit_status;
            private String cancel_reason;
            private String province_id;
            /**
             * Filled only through setCar_list; getCar_list returns the stored reference itself, so
             * it is null until set.
             */
            private List<CarListBean> car_list;

            /**
             * Reads the fields in exactly the order writeToParcel writes them, from address first
             * to type last. A Parcel has no field names, so adding, removing or reordering a read
             * here without the same change in writeToParcel shifts every later value into the
             * wrong field.
             */
            public ListBean(Parcel in) {
                address = in.readString();
                appoint_date = in.readString();
                appoint_id = in.readString();
                audit_status = in.readString();
                audit_status_txt = in.readString();
                cancel_reason = in.readString();
                car_model = in.readString();
                city = in.readString();
                city_id = in.readString();
                contact = in.readString();
                create_time = in.readString();
                detect_type_id = in.readString();
                province = in.readString();
                province_id = in.readString();
                tel = in.readString();
                title = in.readString();
                type = in.readString();
            }

            /**
             * The platform finds this field by the name CREATOR when it unparcels a ListBean, so
             * it must stay public, static and named exactly so.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    // Delegates to the Parcel constructor, so the read order is defined in one
                    // place only.
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of the requested length whose slots are all null; the
                    // platform fills the slots when it reads typed arrays.
                    return new ListBean[size];
                }
            };

            public String getCity() {
                return city;
            }

            public String getAddress() {
                return address;
            }

            public String getTel() {
                return tel;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getAppoint_id() {
                return appoint_id;
            }

            public String getType() {
                return type;
            }

            public String getCar_model() {
                return car_model;
            }

            public String getDetect_type_id() {
                return detect_type_id;
            }

            public String getContact() {
                return contact;
            }

            public String getTitle() {
                return title;
            }

            public String getProvince() {
                return province;
            }

            public String getAppoint_date() {
                return appoint_date;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getAudit_status_txt() {
                return audit_status_txt;
            }

            public String getAudit_status() {
                return audit_status;
            }

            public String getCancel_reason() {
                return cancel_reason;
            }

            public String getProvince_id() {
                return province_id;
            }

            /**
             * Returns the stored list itself, not a copy, so edits made through it change this
             * record.
             */
            public List<CarListBean> getCar_list() {
                return car_list;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setAppoint_id(String appoint_id) {
                this.appoint_id = appoint_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setCar_model(String car_model) {
                this.car_model = car_model;
            }

            public void setDetect_type_id(String detect_type_id) {
                this.detect_type_id = detect_type_id;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setAppoint_date(String appoint_date) {
                this.appoint_date = appoint_date;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public void setAudit_status_txt(String audit_status_txt) {
                this.audit_status_txt = audit_status_txt;
            }

            public void setAudit_status(String audit_status) {
                this.audit_status = audit_status;
            }

            public void setCancel_reason(String cancel_reason) {
                this.cancel_reason = cancel_reason;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public void setCar_list(List<CarListBean> car_list) {
                this.car_list = car_list;
            }


            /**
             * Returns 0 because the parceled fields are all strings and none is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the seventeen string fields in alphabetical order of their names, which
             * differs from their declaration order; the Parcel constructor depends on this exact
             * sequence. The flags argument is not read. Each writeString accepts null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(address);
                dest.writeString(appoint_date);
                dest.writeString(appoint_id);
                dest.writeString(audit_status);
                dest.writeString(audit_status_txt);
                dest.writeString(cancel_reason);
                dest.writeString(car_model);
                dest.writeString(city);
                dest.writeString(city_id);
                dest.writeString(contact);
                dest.writeString(create_time);
                dest.writeString(detect_type_id);
                dest.writeString(province);
                dest.writeString(province_id);
                dest.writeString(tel);
                dest.writeString(title);
                dest.writeString(type);
            }

            /**
             * Car entry inside a record; eleven string fields with plain accessors and no Parcel
             * code, so it has no Parcelable form of its own.
             */
            public static class CarListBean {

                /**
                 * Held as a String, so callers compare its text rather than a boolean or a number.
                 */
                private String is_expire;
                private String appearance_color_offical;
                /**
                 * Text, not a number; arithmetic on it needs parsing and a null check by the
                 * caller.
                 */
                private String kilometre;
                private String type_name;
                private String vin;
                private String car_id;
                private String license_reg_date;
                private String plate_number;
                private String show_report;
                private String expire_time;
                /**
                 * Separate from the record's own cancel_reason field; setting one never changes
                 * the other.
                 */
                private String cancel_reason;

                public String getIs_expire() {
                    return is_expire;
                }

                public String getAppearance_color_offical() {
                    return appearance_color_offical;
                }

                public String getKilometre() {
                    return kilometre;
                }

                public String getType_name() {
                    return type_name;
                }

                public String getVin() {
                    return vin;
                }

                public String getCar_id() {
                    return car_id;
                }

                public String getLicense_reg_date() {
                    return license_reg_date;
                }

                public String getPlate_number() {
                    return plate_number;
                }

                public String getShow_report() {
                    return show_report;
                }

                public String getExpire_time() {
                    return expire_time;
                }

                public String getCancel_reason() {
                    return cancel_reason;
                }

                public void setIs_expire(String is_expire) {
                    this.is_expire = is_expire;
                }

                public void setAppearance_color_offical(String appearance_color_offical) {
                    this.appearance_color_offical = appearance_color_offical;
                }

                public void setKilometre(String kilometre) {
                    this.kilometre = kilometre;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public void setVin(String vin) {
                    this.vin = vin;
                }

                public void setCar_id(String car_id) {
                    this.car_id = car_id;
                }

                public void setLicense_reg_date(String license_reg_date) {
                    this.license_reg_date = license_reg_date;
                }

                public void setPlate_number(String plate_number) {
                    this.plate_number = plate_number;
                }

                public void setShow_report(String show_report) {
                    this.show_report = show_report;
                }

                public void setExpire_time(String expire_time) {
                    this.expire_time = expire_time;
                }

                public void setCancel_reason(String cancel_reason) {
                    this.cancel_reason = cancel_reason;
                }
            }
        }
    }
}
