/*
 * Carries two boolean flags and two strings as one Serializable value, with plain accessors and no
 * validation. As in SuningBean, the flag fields start with "is", so bean-style tools see the
 * properties as togetherYoucku and change; both flags start false and both strings start null.
 */
package www.youcku.com.youcheku.bean;

import java.io.Serializable;

public class TogetherYoucku implements Serializable {
    private boolean isTogetherYoucku;
    private boolean isChange;
    private String toSocktdate;
    private String carDetail;

    public String getCarDetail() {
        return carDetail;
    }

    public void setCarDetail(String carDetail) {
        this.carDetail = carDetail;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public boolean isTogetherYoucku() {
        return isTogetherYoucku;
    }

    public void setTogetherYoucku(boolean togetherYoucku) {
        isTogetherYoucku = togetherYoucku;
    }

    public String getToSocktdate() {
        return toSocktdate;
    }

    public void setToSocktdate(String toSocktdate) {
        this.toSocktdate = toSocktdate;
    }

}
