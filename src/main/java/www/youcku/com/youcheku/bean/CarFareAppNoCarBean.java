/*
 * Plain holder for one car's fare and display data: count, colour, plate, type name, picture and
 * deal, other and total prices, all kept as strings with no checks or conversion.
 */
package www.youcku.com.youcheku.bean;

public class CarFareAppNoCarBean {

    private String car_num;
    private String color;
    /**
     * Prices are strings taken as given; nothing here adds deal_price and other_fee into
     * total_deal_price, and null means never set.
     */
    private String deal_price;
    private String other_fee;
    private String pic;
    private String plate_number;
    private String total_deal_price;
    private String type_name;

    public String getCar_num() { return car_num; }

    public String getColor() { return color; }

    public String getDeal_price() { return deal_price; }

    public String getOther_fee() { return other_fee; }

    /**
     * Stored as a plain string; nothing here loads or checks it.
     */
    public String getPic() { return pic; }

    public String getPlate_number() { return plate_number; }

    public String getTotal_deal_price() { return total_deal_price; }

    public String getType_name() { return type_name; }

    public void setCar_num(String car_num) { this.car_num = car_num; }

    public void setColor(String color) { this.color = color; }

    public void setDeal_price(String deal_price) { this.deal_price = deal_price; }

    public void setOther_fee(String other_fee) { this.other_fee = other_fee; }

    public void setPic(String pic) { this.pic = pic; }

    public void setPlate_number(String plate_number) { this.plate_number = plate_number; }

    public void setTotal_deal_price(String total_deal_price) { this.total_deal_price = total_deal_price; }

    public void setType_name(String type_name) { this.type_name = type_name; }
}
