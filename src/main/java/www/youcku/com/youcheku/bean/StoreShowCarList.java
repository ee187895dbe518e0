/*
 * Models a paged list of cars in a store as three nested beans. The outer class holds status and
 * msg plus a DataBeanX page, DataBeanX holds the page number, the total and the list of rows, and
 * each DataBean row holds one car's fields. Reading a car therefore goes through
 * getData().getData().get(i), and each step can be null if it was never set. All row values,
 * including price, mileage and dates, are stored as strings with no parsing or validation. None of
 * these classes implements Serializable or Parcelable, so unlike StoreManagementBean they cannot
 * be put into an Intent extra or Bundle as objects directly.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class StoreShowCarList {
    /**
     * Null until set, so callers must check it before reaching the row list.
     */
    private DataBeanX data;
    private String msg;
    private int status;

    public DataBeanX getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBeanX {

        /**
         * Both page and total are strings, and comparing them as text puts "10" before "9", so
         * parse them to numbers before deciding whether more pages remain.
         */
        private String page;
        private String total;
        /**
         * May be null or empty; nothing here relates its size to page or total.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public String getPage() {
            return page;
        }

        public String getTotal() {
            return total;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Shares the simple name DataBean with StoreManagementBean.DataBean, so code that imports
         * both must qualify one of them.
         */
        public static class DataBean {

            private String appearance_color;
            private String car_pic;
            private String car_pic_url;
            /**
             * Kept as text, so sorting by price needs parsing first: as strings, "100" sorts
             * before "20".
             */
            private String car_price;
            private String config_id;
            private String id;
            private String kilometre;
            /**
             * Kept as an unparsed string, so any date comparison has to parse it first.
             */
            private String license_reg_date;
            private String location;
            private String owenership_place;
            private String plate_number;
            private String s_m_id;
            private String type_name;
            private String warehousing_time;

            public String getAppearance_color() {
                return appearance_color;
            }

            public String getCar_pic() {
                return car_pic;
            }

            public String getCar_pic_url() {
                return car_pic_url;
            }

            public String getCar_price() {
                return car_price;
            }

            public String getConfig_id() {
                return config_id;
            }

            public String getId() {
                return id;
            }

            public String getKilometre() {
                return kilometre;
            }

            public String getLicense_reg_date() {
                return license_reg_date;
            }

            public String getLocation() {
                return location;
            }

            public String getOwenership_place() {
                return owenership_place;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public String getS_m_id() {
                return s_m_id;
            }

            public String getType_name() {
                return type_name;
            }

            public String getWarehousing_time() {
                return warehousing_time;
            }

            public void setAppearance_color(String appearance_color) {
                this.appearance_color = appearance_color;
            }

            public void setCar_pic(String car_pic) {
                this.car_pic = car_pic;
            }

            public void setCar_pic_url(String car_pic_url) {
                this.car_pic_url = car_pic_url;
            }

            public void setCar_price(String car_price) {
                this.car_price = car_price;
            }

            public void setConfig_id(String config_id) {
                this.config_id = config_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKilometre(String kilometre) {
                this.kilometre = kilometre;
            }

            public void setLicense_reg_date(String license_reg_date) {
                this.license_reg_date = license_reg_date;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setOwenership_place(String owenership_place) {
                this.owenership_place = owenership_place;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public void setS_m_id(String s_m_id) {
                this.s_m_id = s_m_id;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setWarehousing_time(String warehousing_time) {
                this.warehousing_time = warehousing_time;
            }
        }
    }
}
