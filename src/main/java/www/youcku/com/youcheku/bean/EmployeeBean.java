/*
 * Holds an employee record of eighteen strings and passes it between Android components as a
 * Parcelable. Every field is kept as text, identifiers and times included. writeToParcel and the
 * Parcel constructor cover all eighteen fields in the same order, and CREATOR hands that
 * constructor to the platform. getRole is the only getter that turns null into an empty string;
 * the rest return null when a value was never set.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmployeeBean implements Parcelable {

    /**
     * id : 15
     * member_id : 627
     * organ_id : 17
     * role : 1
     * status : 1
     * add_time : 1536730793
     * operator_id : 658199
     * add_id : 658199
     * update_time : 0000-00-00 00:00:00
     * legal_review_status : 0
     * role_show : 店长
     * member_mobile :
     * status_show : 在职
     * sign_type : 1
     * pdf_url : 2019-08-15_16584024970290336ccb707.pdf
     */

    private String id;
    private String member_id;
    private String organ_id;
    private String role;
    private String status;
    /**
     * Times stay as received. add_time in the sample is a run of digits while update_time is a
     * date-time text, and neither is parsed here.
     */
    private String add_time;
    private String operator_id;
    private String add_id;
    private String update_time;
    /**
     * legal_review_status, status and sign_type stay strings, so the "0" and "1" values in the
     * sample are text, and tests against them need string comparison.
     */
    private String legal_review_status;
    private String role_show;
    /**
     * member_name, member_id_card and pact_number are absent from the sample above, but each is
     * still parcelled in its field position.
     */
    private String member_name;
    private String member_id_card;
    private String member_mobile;
    private String status_show;
    private String pact_number;
    private String sign_type;
    private String pdf_url;

    /**
     * Empty constructor for filling the record through setters.
     */
    public EmployeeBean() {
    }

    public String getAdd_id() {
        return add_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getId() {
        return id;
    }

    public String getLegal_review_status() {
        return legal_review_status;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_id_card() {
        return member_id_card;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public String getPact_number() {
        return pact_number;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    /**
     * Maps null to "", so callers can call equals on the result without a null check. As a result,
     * an empty role and a missing role look the same here.
     */
    public String getRole() {
        return role == null ? "" : role;
    }

    public String getRole_show() {
        return role_show;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAdd_id(String add_id) {
        this.add_id = add_id;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLegal_review_status(String legal_review_status) {
        this.legal_review_status = legal_review_status;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMember_id_card(String member_id_card) {
        this.member_id_card = member_id_card;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public void setPact_number(String pact_number) {
        this.pact_number = pact_number;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRole_show(String role_show) {
        this.role_show = role_show;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor exactly. If member_name were written before
        // role_show, the reader would put the name into role_show and the role label into
        // member_name, and every string would still load without error.
        dest.writeString(this.id);
        dest.writeString(this.member_id);
        dest.writeString(this.organ_id);
        dest.writeString(this.role);
        dest.writeString(this.status);
        dest.writeString(this.add_time);
        dest.writeString(this.operator_id);
        dest.writeString(this.add_id);
        dest.writeString(this.update_time);
        dest.writeString(this.legal_review_status);
        dest.writeString(this.role_show);
        dest.writeString(this.member_name);
        dest.writeString(this.member_id_card);
        dest.writeString(this.member_mobile);
        dest.writeString(this.status_show);
        dest.writeString(this.pact_number);
        dest.writeString(this.sign_type);
        dest.writeString(this.pdf_url);
    }

    public EmployeeBean(Parcel in) {
        this.id = in.readString();
        this.member_id = in.readString();
        this.organ_id = in.readString();
        // role is read as stored, so a null written here stays null in the field; only getRole
        // converts it.
        this.role = in.readString();
        this.status = in.readString();
        this.add_time = in.readString();
        this.operator_id = in.readString();
        this.add_id = in.readString();
        this.update_time = in.readString();
        this.legal_review_status = in.readString();
        this.role_show = in.readString();
        this.member_name = in.readString();
        this.member_id_card = in.readString();
        this.member_mobile = in.readString();
        this.status_show = in.readString();
        this.pact_number = in.readString();
        this.sign_type = in.readString();
        this.pdf_url = in.readString();
    }

    /**
     * The platform reads this static field to rebuild records from a parcel. newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<EmployeeBean> CREATOR = new Creator<EmployeeBean>() {
        @Override
        public EmployeeBean createFromParcel(Parcel source) {
            return new EmployeeBean(source);
        }

        @Override
        public EmployeeBean[] newArray(int size) {
            return new EmployeeBean[size];
        }
    };
}
