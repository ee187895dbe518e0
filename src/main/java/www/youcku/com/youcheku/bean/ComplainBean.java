/*
 * Holds one complaint record as twenty-eight private fields: twenty-seven Strings and a List of
 * Strings named pics, each with a plain getter and setter. Getters come first and setters after,
 * each block in alphabetical order. Ids, timestamps, is_delay and the status values are all kept
 * as text. No method here parses, checks or converts them; that work falls to the code reading the
 * bean.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * @description 投诉实体
 */
public class ComplainBean {

    /**
     * id, order_id, user_id, department_id and operator_id are Strings. They must be compared with
     * equals rather than ==, and an absent one is null rather than 0.
     */
    private String id;
    private String order_id;
    private String complain_type;
    private String complain_detail_type;
    private String description;
    private String user_id;
    private String user;
    private String contacter;
    private String contact_num;
    private String department_id;
    private String department;
    private String source;
    private String operator_id;
    private String operator;
    /**
     * status, result and yck_result are independent Strings. Setting one never updates another, so
     * nothing here keeps them in step.
     */
    private String status;
    private String result;
    private String remark;
    private String order_type;
    private String order_number;
    private String company_name;
    /**
     * created_at, completed_at and updated_at are plain text. Sorting records by them compares
     * strings, which matches time order only if every value uses the same fixed-width format.
     */
    private String created_at;
    private String completed_at;
    private String updated_at;
    private String yck_result;
    /**
     * is_delay is a String rather than a boolean, so a check on it is a string comparison, and the
     * caller must handle a null value.
     */
    private String is_delay;
    private String car_info;
    private String adder;
    /**
     * setPics stores the caller's list itself and getPics returns that same list, so edits through
     * either reference are shared. pics is null until setPics is called.
     */
    private List<String> pics;

    public String getAdder() {
        return adder;
    }

    public String getCar_info() {
        return car_info;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getComplain_detail_type() {
        return complain_detail_type;
    }

    public String getComplain_type() {
        return complain_type;
    }

    public String getCompleted_at() {
        return completed_at;
    }

    public String getContact_num() {
        return contact_num;
    }

    public String getContacter() {
        return contacter;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDepartment() {
        return department;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getIs_delay() {
        return is_delay;
    }

    public String getOperator() {
        return operator;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOrder_type() {
        return order_type;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getRemark() {
        return remark;
    }

    public String getResult() {
        return result;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser() {
        return user;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getYck_result() {
        return yck_result;
    }

    public void setAdder(String adder) {
        this.adder = adder;
    }

    public void setCar_info(String car_info) {
        this.car_info = car_info;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setComplain_detail_type(String complain_detail_type) {
        this.complain_detail_type = complain_detail_type;
    }

    public void setComplain_type(String complain_type) {
        this.complain_type = complain_type;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }

    public void setContact_num(String contact_num) {
        this.contact_num = contact_num;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_delay(String is_delay) {
        this.is_delay = is_delay;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setYck_result(String yck_result) {
        this.yck_result = yck_result;
    }
}
