/*
 * Mirrors a three-level response. The top level holds an int status, a msg string and a DataBeanX
 * page. The page holds total and page values and a list of car entries. Every accessor reads or
 * writes a field with no checks, defaults or copies, so the lists returned are the same instances
 * that were set. Fields are snake_case and carry no annotations, so any name-based mapper must
 * match keys to them exactly as spelled.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class PeerWholesaleBean {

    /**
     * Null until setData is called; callers must check it before reaching into the page.
     */
    private DataBeanX data;
    /**
     * Primitive, so a response that never set it reads as 0, and 0 cannot be told apart from a
     * missing value.
     */
    private int status;
    private String msg;

    public DataBeanX getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Page wrapper: two counters held as strings plus the entries of this page.
     */
    public static class DataBeanX {

        /**
         * total and page are Strings even though they hold counts. Paging logic must parse them,
         * and a blank or non-numeric value fails at that parse, not in this class.
         */
        private String total;
        private String page;
        /**
         * Null until set; an empty page and a missing list are different states here.
         */
        private List<DataBean> data;

        public String getTotal() {
            return total;
        }

        public String getPage() {
            return page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One car entry. Every attribute, including price, mileage and dates, is a String, and no
         * units or formatting are applied. car_pic and car_pic_url are separate fields, and
         * nothing in this class links one to the other.
         */
        public static class DataBean {

            private String car_pic;
            private String type_name;
            private String location;
            private String license_reg_date;
            private String kilometre;
            private String plate_number;
            private String car_price;
            private String environmental_standards;
            private String appearance_color;
            private String s_m_id;
            private String warehousing_time;
            private String config_id;
            /**
             * The field, getter and setter all use this exact spelling. Renaming only one of them
             * changes the name a field-based mapper would look for.
             */
            private String owenership_place;
            /**
             * Held as text, so a check on it must compare strings rather than test a boolean.
             */
            private String is_parentid;
            private String car_pic_url;
            private String id;

            public String getCar_pic() {
                return car_pic;
            }

            public String getType_name() {
                return type_name;
            }

            public String getLocation() {
                return location;
            }

            public String getLicense_reg_date() {
                return license_reg_date;
            }

            public String getKilometre() {
                return kilometre;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public String getCar_price() {
                return car_price;
            }

            public String getEnvironmental_standards() {
                return environmental_standards;
            }

            public String getAppearance_color() {
                return appearance_color;
            }

            public String getS_m_id() {
                return s_m_id;
            }

            public String getWarehousing_time() {
                return warehousing_time;
            }

            public String getConfig_id() {
                return config_id;
            }

            public String getOwenership_place() {
                return owenership_place;
            }

            public String getIs_parentid() {
                return is_parentid;
            }

            public String getCar_pic_url() {
                return car_pic_url;
            }

            public String getId() {
                return id;
            }

            public void setCar_pic(String car_pic) {
                this.car_pic = car_pic;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setLicense_reg_date(String license_reg_date) {
                this.license_reg_date = license_reg_date;
            }

            public void setKilometre(String kilometre) {
                this.kilometre = kilometre;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public void setCar_price(String car_price) {
                this.car_price = car_price;
            }

            public void setEnvironmental_standards(String environmental_standards) {
                this.environmental_standards = environmental_standards;
            }

            public void setAppearance_color(String appearance_color) {
                this.appearance_color = appearance_color;
            }

            public void setS_m_id(String s_m_id) {
                this.s_m_id = s_m_id;
            }

            public void setWarehousing_time(String warehousing_time) {
                this.warehousing_time = warehousing_time;
            }

            public void setConfig_id(String config_id) {
                this.config_id = config_id;
            }

            public void setOwenership_place(String owenership_place) {
                this.owenership_place = owenership_place;
            }

            public void setIs_parentid(String is_parentid) {
                this.is_parentid = is_parentid;
            }

            public void setCar_pic_url(String car_pic_url) {
                this.car_pic_url = car_pic_url;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
