/*
 * Holds a status code, an UnlimitedBean value, a list of DataBean entries and three separate
 * String lists named air_conditioner, emission and skylight. Each DataBean carries an id,
 * type_name, recommend_price, year and environmental_standards, all as Strings, so numeric-looking
 * values such as year and recommend_price need parsing before arithmetic or sorting. The three
 * String lists are stored apart from the entries and are not tied to any one of them. The class is
 * plain getters and setters with no parceling or checks, and lists left unset are returned as
 * null.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class CarModelTypeBean {

    private int status;

    private UnlimitedBean unlimited;
    private List<DataBean> data;
    /**
     * These three lists are plain Strings returned and stored by reference, so callers that edit
     * them change this bean.
     */
    private List<String> air_conditioner;
    private List<String> emission;
    private List<String> skylight;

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

    public List<String> getAir_conditioner() {
        return air_conditioner;
    }

    public void setAir_conditioner(List<String> air_conditioner) {
        this.air_conditioner = air_conditioner;
    }

    public List<String> getEmission() {
        return emission;
    }

    public void setEmission(List<String> emission) {
        this.emission = emission;
    }

    public List<String> getSkylight() {
        return skylight;
    }

    public void setSkylight(List<String> skylight) {
        this.skylight = skylight;
    }

    /**
     * One entry of the data list. Every field is a String, and id is compared as text.
     */
    public static class DataBean {
        private String type_name;
        private String id;
        private String recommend_price;
        private String year;
        private String environmental_standards;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }
    }
}
