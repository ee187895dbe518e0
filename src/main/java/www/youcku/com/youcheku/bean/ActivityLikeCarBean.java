package www.youcku.com.youcheku.bean;

/**
 * A car recommended under the campaign list: its picture, short plate, model, base price in 10k
 * yuan, registration date, kilometres and emission standard.
 */
public class ActivityLikeCarBean {
    private String car_id;
    private String pic_surface_1;
    private String plate_number_short;
    private String type_name;
    private String base_price;
    private String license_reg_date;
    private String kilometre;
    private String environmental_standards;

    public String getCar_id() {
        return car_id;
    }

    public String getPic_surface_1() {
        return pic_surface_1;
    }

    public String getPlate_number_short() {
        return plate_number_short;
    }

    public String getType_name() {
        return type_name;
    }

    public String getBase_price() {
        return base_price;
    }

    public String getLicense_reg_date() {
        return license_reg_date;
    }

    public String getKilometre() {
        return kilometre;
    }

    public String getEnvironmental_standards() {
        return environmental_standards;
    }
}
