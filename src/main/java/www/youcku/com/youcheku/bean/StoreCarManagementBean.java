/*
 * Maps the store car list reply: a status and message, then a data object with a commit count and
 * the list of the store's cars. Unlike most replies here, every level has setters beside its
 * getters, so code can build or change these objects as well as read what Gson parsed. All car
 * fields are strings as sent, so price, mileage and the like must be parsed before any arithmetic.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * Reply of the store's car list.
 */
public class StoreCarManagementBean {
    /**
     * An int read from the reply; a missing key leaves it at 0.
     */
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so a missing key also gives 0 and cannot be told apart from a real count of
         * zero.
         */
        private int commit_count;
        /**
         * Null when the reply has no store_cars key and possibly empty; check both before binding
         * a list.
         */
        private List<StoreCarsBean> store_cars;

        public int getCommit_count() {
            return commit_count;
        }

        public void setCommit_count(int commit_count) {
            this.commit_count = commit_count;
        }

        public List<StoreCarsBean> getStore_cars() {
            return store_cars;
        }

        public void setStore_cars(List<StoreCarsBean> store_cars) {
            this.store_cars = store_cars;
        }

        /**
         * One car of the store; its eleven fields are strings filled from JSON keys of the same
         * names, so renaming a field stops it from being filled unless a SerializedName annotation
         * keeps the old key.
         */
        public static class StoreCarsBean {
            private String id;
            private String plate_number;
            private String location;
            private String type_name;
            private String license_reg_date;
            private String kilometre;
            private String environmental_standards;
            private String car_pic_url;
            /**
             * The price as text; parse it before any arithmetic and expect null when the key is
             * absent.
             */
            private String car_price;
            /**
             * A status code held as a string, so compare it with string literals, not ints.
             */
            private String inventory_status;
            /**
             * Text as sent, like the other fields; it is not parsed into a number or duration
             * here.
             */
            private String length_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getLicense_reg_date() {
                return license_reg_date;
            }

            public void setLicense_reg_date(String license_reg_date) {
                this.license_reg_date = license_reg_date;
            }

            public String getKilometre() {
                return kilometre;
            }

            public void setKilometre(String kilometre) {
                this.kilometre = kilometre;
            }

            public String getEnvironmental_standards() {
                return environmental_standards;
            }

            public void setEnvironmental_standards(String environmental_standards) {
                this.environmental_standards = environmental_standards;
            }

            public String getCar_pic_url() {
                return car_pic_url;
            }

            public void setCar_pic_url(String car_pic_url) {
                this.car_pic_url = car_pic_url;
            }

            public String getCar_price() {
                return car_price;
            }

            public void setCar_price(String car_price) {
                this.car_price = car_price;
            }

            public String getInventory_status() {
                return inventory_status;
            }

            public void setInventory_status(String inventory_status) {
                this.inventory_status = inventory_status;
            }

            public String getLength_time() {
                return length_time;
            }

            public void setLength_time(String length_time) {
                this.length_time = length_time;
            }
        }
    }
}
