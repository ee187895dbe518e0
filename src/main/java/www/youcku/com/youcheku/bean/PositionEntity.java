/*
 * Holds a latitude-longitude pair with an address and city in public mutable fields. toString
 * prints all four for logging.
 */
package www.youcku.com.youcheku.bean;

/**
 * 类描述：封装地图返回的地址信息
 */
public class PositionEntity {
    public double latitue;
    public double longitude;
    public String address;
    public String city;

    @Override
    public String toString() {
        return "PositionEntity{" +
                "latitue=" + latitue +
                ", longitude=" + longitude +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

    public PositionEntity(double latitue, double longitude, String address, String city) {
        this.latitue = latitue;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
    }

    /**
     * Leaves both coordinates at 0.0 and both strings null. Because 0.0 is itself a valid
     * coordinate, an unset position looks the same as a real one.
     */
    public PositionEntity() {
    }
}
