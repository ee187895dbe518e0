/*
 * Holds the text fields of a single pact record, covering status, signing, express and member
 * details, plus a list of picture strings. Every value is read and written through plain accessors
 * with no logic, so the object holds whatever the source supplied. Date-like and flag-like fields
 * such as add_time, invalid_time and sign_button stay as String, leaving parsing and comparison to
 * callers.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class LicenseBean {

    /**
     * pact_status and status_show are stored independently; nothing derives one from the other.
     */
    private String pact_status;
    private String status_show;
    private String sign_type;
    /**
     * pdf_url and pdf are separate fields with separate accessors, so setting one leaves the other
     * untouched.
     */
    private String pdf_url;
    /**
     * Time-like values here and below are raw text, so ordering or comparing them needs parsing
     * first.
     */
    private String work_time;
    private String express_name;
    private String express_no;
    private String remark;
    private String add_time;
    private String member_card_id;
    private String member_name;
    private String invalid_time;
    private String express_id;
    private String pact_number;
    private String member_mobile;
    private String pdf;
    /**
     * The only non-String field; it is null when unset, and the setter stores the list reference
     * exactly as given.
     */
    private List<String> pic;
    private String accept_name;
    private String accept_tel;
    private String pre_arrive_time;
    /**
     * Kept as text rather than boolean, so callers test its string value themselves.
     */
    private String sign_button;
    /**
     * review_reason is only stored; no method links it to pact_status.
     */
    private String review_reason;


    public String getPact_status() {
        return pact_status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getMember_card_id() {
        return member_card_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getInvalid_time() {
        return invalid_time;
    }

    public String getExpress_id() {
        return express_id;
    }

    public String getPact_number() {
        return pact_number;
    }

    public String getPdf() {
        return pdf;
    }

    /**
     * Returns the stored list reference, not a copy, so edits made through it are seen by this
     * object.
     */
    public List<String> getPic() {
        return pic;
    }

    public String getAccept_name() {
        return accept_name;
    }

    public String getAccept_tel() {
        return accept_tel;
    }

    /**
     * This setter sits among the getters; its placement has no effect, since accessors are matched
     * by name.
     */
    public void setPact_number(String pact_number) {
        this.pact_number = pact_number;
    }

    public String getPre_arrive_time() {
        return pre_arrive_time;
    }

    public String getSign_button() {
        return sign_button;
    }

    public String getReview_reason() {
        return review_reason;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    /**
     * Setters accept null or empty values without checks.
     */
    public void setPact_status(String pact_status) {
        this.pact_status = pact_status;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setMember_card_id(String member_card_id) {
        this.member_card_id = member_card_id;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setInvalid_time(String invalid_time) {
        this.invalid_time = invalid_time;
    }

    public void setExpress_id(String express_id) {
        this.express_id = express_id;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setAccept_name(String accept_name) {
        this.accept_name = accept_name;
    }

    public void setAccept_tel(String accept_tel) {
        this.accept_tel = accept_tel;
    }

    public void setPre_arrive_time(String pre_arrive_time) {
        this.pre_arrive_time = pre_arrive_time;
    }

    public void setSign_button(String sign_button) {
        this.sign_button = sign_button;
    }

    public void setReview_reason(String review_reason) {
        this.review_reason = review_reason;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }
}
