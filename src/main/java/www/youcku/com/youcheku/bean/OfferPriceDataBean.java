/*
 * Extends BaseSocketDataBean with five String fields, each stored and returned unchanged with no
 * parsing or checks.
 */
package www.youcku.com.youcheku.bean;

public class OfferPriceDataBean extends BaseSocketDataBean {
    private String hs_price;
    private String baling_id;
    /**
     * Text rather than a boolean, so callers compare its content instead of testing true or false.
     */
    private  String is_agreement;
    /**
     * Prices are Strings and must be parsed before comparing, since text order puts "900" after
     * "1000".
     */
    private String my_price;
    private String resave_price;

    public String getBaling_id() {
        return baling_id;
    }

    public String getHs_price() {
        return hs_price;
    }

    public String getIs_agreement() {
        return is_agreement;
    }

    public String getMy_price() {
        return my_price;
    }

    public  String getResave_price() {
        return resave_price;
    }

    public void setBaling_id(String baling_id) {
        this.baling_id = baling_id;
    }

    public void setHs_price(String hs_price) {
        this.hs_price = hs_price;
    }

    public void setIs_agreement(String is_agreement) {
        this.is_agreement = is_agreement;
    }

    public void setMy_price(String my_price) {
        this.my_price = my_price;
    }

    public void setResave_price(String resave_price) {
        this.resave_price = resave_price;
    }
}
