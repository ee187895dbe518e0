/*
 * Carries three string fields, pre_sale, same_city and can_sale, read and written through plain
 * accessors with no validation and no default beyond null.
 */
package www.youcku.com.youcheku.bean;

public class FollowConditionBean {

    /**
     * Kept as String rather than boolean, so callers compare the text themselves.
     */
    private String pre_sale;
    private String same_city;
    private String can_sale;

    public String getPre_sale() {
        return pre_sale;
    }

    public String getSame_city() {
        return same_city;
    }

    public String getCan_sale() {
        return can_sale;
    }

    public void setPre_sale(String pre_sale) {
        this.pre_sale = pre_sale;
    }

    public void setSame_city(String same_city) {
        this.same_city = same_city;
    }

    public void setCan_sale(String can_sale) {
        this.can_sale = can_sale;
    }
}
