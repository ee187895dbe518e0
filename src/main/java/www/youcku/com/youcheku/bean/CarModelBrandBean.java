/*
 * Holds a status code and a two-level list of car brands. Each DataBean pairs a mark String with a
 * list of BrandBean entries, and each entry carries a brandid, name and logo as Strings. The class
 * is plain getters and setters with no parceling and no checks, so any list left unset is returned
 * as null.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class CarModelBrandBean {

    private int status;

    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Groups brands under one mark String. getBrand returns the stored list itself, not a copy.
     */
    public static class DataBean {
        private String mark;

        private List<BrandBean> brand;

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public List<BrandBean> getBrand() {
            return brand;
        }

        public void setBrand(List<BrandBean> brand) {
            this.brand = brand;
        }

        /**
         * One brand entry. brandid is kept as a String, so callers compare it as text.
         */
        public static class BrandBean {
            private String brandid;
            private String name;
            private String logo;

            public String getBrandid() {
                return brandid;
            }

            public void setBrandid(String brandid) {
                this.brandid = brandid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
