/*
 * Holds a status code, an UnlimitedBean value and a flat list of DataBean entries, one per series.
 * Each entry repeats its brand's brandid and brand_name next to its own series_id, series_name and
 * series_group_name, so a list can hold series of several brands. Every entry field is a String,
 * including is_import, which must therefore be compared as text. The class only stores values
 * through getters and setters, with no parceling or validation. Unset fields read back as null, or
 * 0 for status.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class CarModelSeriesBean {

    private int status;

    /**
     * unlimited is a single object kept separate from the data list.
     */
    private UnlimitedBean unlimited;

    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UnlimitedBean getUnlimited() {
        return unlimited;
    }

    public void setUnlimited(UnlimitedBean unlimited) {
        this.unlimited = unlimited;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One series entry. All seven fields are independent Strings with no link kept between brandid
     * and brand_name beyond sitting in the same object.
     */
    public static class DataBean {
        private String is_import;
        private String car_level;
        private String brandid;
        private String brand_name;
        private String series_group_name;
        private String series_id;
        private String series_name;

        public String getIs_import() {
            return is_import;
        }

        public void setIs_import(String is_import) {
            this.is_import = is_import;
        }

        public String getCar_level() {
            return car_level;
        }

        public void setCar_level(String car_level) {
            this.car_level = car_level;
        }

        public String getBrandid() {
            return brandid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getSeries_group_name() {
            return series_group_name;
        }

        public void setSeries_group_name(String series_group_name) {
            this.series_group_name = series_group_name;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getSeries_name() {
            return series_name;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }
    }
}
