/*
 * Pairs a car id with its price, both as public string fields.
 */
package www.youcku.com.youcheku.bean;

public class OrderCar {
    public String car_id;
    public String price;
}
