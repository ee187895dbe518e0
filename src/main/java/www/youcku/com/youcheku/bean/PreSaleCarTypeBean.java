/*
 * Flat holder of ten String fields, each with a getter and a setter and no other behavior. Values
 * come back exactly as set, including null and empty strings. Because amount, status and the id
 * fields stay text, any arithmetic or comparison needs parsing by the caller.
 */
package www.youcku.com.youcheku.bean;

public class PreSaleCarTypeBean {

    private String id;
    /**
     * Kept as text, so "12.50" and "12.5" compare unequal as strings even though they parse to the
     * same number.
     */
    private String amount;
    private String car_config_id;
    private String car_config_pic;
    private String city_id;
    private String image_url;
    private String info_id;
    /**
     * status and status_name are set independently; nothing in this class keeps them consistent
     * with each other.
     */
    private String status;
    private String status_name;
    private String type_name;

    public String getAmount() {
        return amount;
    }

    public String getCar_config_id() {
        return car_config_id;
    }

    public String getCar_config_pic() {
        return car_config_pic;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getInfo_id() {
        return info_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCar_config_id(String car_config_id) {
        this.car_config_id = car_config_id;
    }

    public void setCar_config_pic(String car_config_pic) {
        this.car_config_pic = car_config_pic;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
