/*
 * Holds three integer car counts, for baling, special and auction cars. The fields are public and
 * also have accessors, and each reads 0 until it is set.
 */
package www.youcku.com.youcheku.bean;

public class BidCountBean {

    public int getBaling_car_num() {
        return baling_car_num;
    }

    public void setBaling_car_num(int baling_car_num) {
        this.baling_car_num = baling_car_num;
    }

    public int getSpecial_car_num() {
        return special_car_num;
    }

    public void setSpecial_car_num(int special_car_num) {
        this.special_car_num = special_car_num;
    }

    public int baling_car_num;
    public int special_car_num;


    public int getAuction_car_num() {
        return auction_car_num;
    }

    public void setAuction_car_num(int auction_car_num) {
        this.auction_car_num = auction_car_num;
    }

    public int auction_car_num;
}
