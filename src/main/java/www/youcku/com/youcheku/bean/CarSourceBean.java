/*
 * Holds a car source listing grouped by brand: a mark string and a list of InfoBean. Each InfoBean
 * has a picture, a brand name and a list of BrandInfoBean entries. The class implements neither
 * Serializable nor Parcelable, so it cannot pass through Java serialization or a Parcel without
 * conversion. Every getter returns the stored field and every setter replaces it.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class CarSourceBean {

    private String mark;
    /**
     * getInfo returns this list itself, not a copy, and it is null until setInfo is called.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public String getMark() {
        return mark;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public static class InfoBean {

        private String pic;
        private String brand;
        /**
         * Each BrandInfoBean repeats brand alongside this InfoBean's own brand field, and nothing
         * here keeps the two equal.
         */
        private List<BrandInfoBean> brand_info;

        public String getBrand() {
            return brand;
        }

        public List<BrandInfoBean> getBrand_info() {
            return brand_info;
        }

        public String getPic() {
            return pic;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBrand_info(List<BrandInfoBean> brand_info) {
            this.brand_info = brand_info;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public static class BrandInfoBean {

            /**
             * Prices are strings and need parsing before any numeric comparison.
             */
            private String min_price;
            private String set_price;
            private String config_id;
            private String pic;
            private String pic_surface_1;
            private String n_c_id;
            private String brand;
            private String series;
            private String type_name;
            /**
             * count_car and count are ints that stay 0 until set, so a zero cannot be told apart
             * from a value that was never set.
             */
            private int count_car;
            private int count;

            public String getBrand() {
                return brand;
            }

            public String getConfig_id() {
                return config_id;
            }

            public int getCount() {
                return count;
            }

            public int getCount_car() {
                return count_car;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getN_c_id() {
                return n_c_id;
            }

            public String getPic() {
                return pic;
            }

            public String getPic_surface_1() {
                return pic_surface_1;
            }

            public String getSeries() {
                return series;
            }

            public String getSet_price() {
                return set_price;
            }

            public String getType_name() {
                return type_name;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setConfig_id(String config_id) {
                this.config_id = config_id;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setCount_car(int count_car) {
                this.count_car = count_car;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public void setN_c_id(String n_c_id) {
                this.n_c_id = n_c_id;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPic_surface_1(String pic_surface_1) {
                this.pic_surface_1 = pic_surface_1;
            }

            public void setSeries(String series) {
                this.series = series;
            }

            public void setSet_price(String set_price) {
                this.set_price = set_price;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }
    }
}
