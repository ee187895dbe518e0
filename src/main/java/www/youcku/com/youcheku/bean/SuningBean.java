/*
 * Holds location codes and names, item listing fields and two boolean flags as one Serializable
 * value. It keeps two parallel location groups, the cityCode/cityName/proCode/proName fields and a
 * second group prefixed with sale, and the class never copies or reconciles one into the other.
 * Every accessor is a plain read or write with no validation, so strings stay null until set and
 * both flags start false.
 */
package www.youcku.com.youcheku.bean;

import java.io.Serializable;

public class SuningBean implements Serializable {
    /**
     * Because the fields are named isChange and isToSuning, the accessors are
     * isChange()/setChange() and isToSuning()/setToSuning(), so bean-style tools see the
     * properties as change and toSuning.
     */
    private boolean isChange;
    private boolean isToSuning;

    private String cityCode;
    private String cityName;
    private String proCode;
    private String proName;

    private String itemName;
    private String sellTime;
    private String saleCityCode;
    private String nx;

    private String itemPrice;
    private String salePoint;
    private String itemTitle;

    /**
     * These accessors appear before the fields they use; Java lets a method refer to a field
     * declared later in the class, so the order has no effect on behaviour.
     */
    public String getSaleCityName() {
        return saleCityName;
    }

    public void setSaleCityName(String saleCityName) {
        this.saleCityName = saleCityName;
    }

    public String getSaleProCode() {
        return saleProCode;
    }

    public void setSaleProCode(String saleProCode) {
        this.saleProCode = saleProCode;
    }

    public String getSaleProName() {
        return saleProName;
    }

    public void setSaleProName(String saleProName) {
        this.saleProName = saleProName;
    }

    /**
     * Second location group, set independently of cityName and proCode above; setting one group
     * leaves the other unchanged.
     */
    private String saleCityName;
    private String saleProCode;
    private String saleProName;


    public boolean isToSuning() {
        return isToSuning;
    }

    public void setToSuning(boolean toSuning) {
        isToSuning = toSuning;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSellTime() {
        return sellTime;
    }

    public void setSellTime(String sellTime) {
        this.sellTime = sellTime;
    }

    public String getSaleCityCode() {
        return saleCityCode;
    }

    public void setSaleCityCode(String saleCityCode) {
        this.saleCityCode = saleCityCode;
    }

    public String getNx() {
        return nx;
    }

    public void setNx(String nx) {
        this.nx = nx;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(String salePoint) {
        this.salePoint = salePoint;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
