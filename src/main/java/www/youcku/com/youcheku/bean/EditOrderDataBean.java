/*
 * Plain holder of eleven string fields describing an order's settings, with no parcelling or
 * logic. Every getter returns the stored value unchanged, null included.
 */
package www.youcku.com.youcheku.bean;

public class EditOrderDataBean {

    /**
     * type : 2
     * from : 1
     * pick_way : 1
     * expect_day :
     * commission_type_id : 2
     * condition_name_title : 全款购买
     * pay_type : 1
     * payment_ratio : 100
     * remark :
     * car_ids : 47808
     * car_deposits : 230000
     */

    private String type;
    /**
     * Values shown as numbers in the sample above, such as type, from or payment_ratio, are still
     * stored as strings. Comparing them needs string equality or parsing, not int comparison.
     */
    private String from;
    private String pick_way;
    private String expect_day;
    private String commission_type_id;
    private String condition_name_title;
    private String pay_type;
    /**
     * The sample value 100 is held here as text, so any percentage arithmetic must parse it first
     * and handle an empty or null string.
     */
    private String payment_ratio;
    private String remark;
    /**
     * car_ids is a single string whatever it holds; nothing here splits it into separate ids.
     */
    private String car_ids;
    /**
     * Also a string, so a value like 230000 keeps its digits exactly and carries no numeric type.
     */
    private String car_deposits;

    public String getCar_deposits() {
        return car_deposits;
    }

    public String getCar_ids() {
        return car_ids;
    }

    public String getCommission_type_id() {
        return commission_type_id;
    }

    public String getCondition_name_title() {
        return condition_name_title;
    }

    public String getExpect_day() {
        return expect_day;
    }

    public String getFrom() {
        return from;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPayment_ratio() {
        return payment_ratio;
    }

    public String getPick_way() {
        return pick_way;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public void setCar_deposits(String car_deposits) {
        this.car_deposits = car_deposits;
    }

    public void setCar_ids(String car_ids) {
        this.car_ids = car_ids;
    }

    public void setCommission_type_id(String commission_type_id) {
        this.commission_type_id = commission_type_id;
    }

    public void setCondition_name_title(String condition_name_title) {
        this.condition_name_title = condition_name_title;
    }

    public void setExpect_day(String expect_day) {
        this.expect_day = expect_day;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPayment_ratio(String payment_ratio) {
        this.payment_ratio = payment_ratio;
    }

    public void setPick_way(String pick_way) {
        this.pick_way = pick_way;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }
}
