/*
 * Holds the verification result for a company as plain data: twenty-seven String and int fields
 * plus a list of LicenseImageBean entries, each entry pairing an int index with a url string.
 * Every field has a getter and a setter, and three of those setters are private. The class runs no
 * logic of its own: whatever creates it fills it through the setters, and readers pull values back
 * through the getters. Both the outer class and the nested one implement Serializable, so a filled
 * object can be written out and read back whole with Java serialization.
 */
package www.youcku.com.youcheku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车商认证返回Bean
 */

public class CompanyVerifyResultBean implements Serializable {

    /**
     * Field names keep their underscores exactly as written. Java serialization records fields by
     * name, so renaming one means an object serialized before the rename no longer restores that
     * value into it.
     */
    private String auth_pact_id;
    private String auth_soure_type_remark;
    private String business_license_no;
    private String business_license_pic_1;
    private String enterprise_auth_status;
    private String idcard_no;
    /**
     * An int, so it reads 0 when never set, and a caller cannot tell an unset value from an
     * explicit 0. The String fields differ: they stay null when unset.
     */
    private int is_can_withdraw;
    /**
     * Stored apart from the int is_can_withdraw, and nothing in this class keeps the two
     * consistent. Setting one never changes the other.
     */
    private String is_can_withdraw_reason;
    /**
     * Also an int, so an unset member_status reads 0, the same as a value set to 0.
     */
    private int member_status;
    private String organ_address;
    private String organ_auth_type;
    private String organ_city;
    private String organ_contact;
    private String organ_id;
    private String organ_name;
    /**
     * organ_status, role and still_no_auth share the int default of 0 when never assigned.
     */
    private int organ_status;
    private String organ_tel;
    private String organ_type;
    private String organ_type_desc;
    private String out_uid;
    private int role;
    private String status_show;
    private int still_no_auth;
    private String withdraw_reason;
    private String withdraw_reject;
    /**
     * withdraw_status and withdraw_status_desc are separate Strings. Updating one leaves the other
     * as it was, so a caller changing the status must set both.
     */
    private String withdraw_status;
    private String withdraw_status_desc;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * edits made through either are shared. The field is null until setAuth_pact_pic is called.
     */
    private List<LicenseImageBean> auth_pact_pic;

    public String getAuth_pact_id() {
        return auth_pact_id;
    }

    public void setAuth_pact_id(String auth_pact_id) {
        this.auth_pact_id = auth_pact_id;
    }

    public String getAuth_soure_type_remark() {
        return auth_soure_type_remark;
    }

    /**
     * Private, unlike most setters here, so outside code can read this value through the getter
     * but cannot assign it through a setter.
     */
    private void setAuth_soure_type_remark(String auth_soure_type_remark) {
        this.auth_soure_type_remark = auth_soure_type_remark;
    }

    public String getBusiness_license_no() {
        return business_license_no;
    }

    public void setBusiness_license_no(String business_license_no) {
        this.business_license_no = business_license_no;
    }

    public String getBusiness_license_pic_1() {
        return business_license_pic_1;
    }

    /**
     * Private as well, so this license picture string can be read from outside the class but not
     * assigned there.
     */
    private void setBusiness_license_pic_1(String business_license_pic_1) {
        this.business_license_pic_1 = business_license_pic_1;
    }

    public String getEnterprise_auth_status() {
        return enterprise_auth_status;
    }

    public void setEnterprise_auth_status(String enterprise_auth_status) {
        this.enterprise_auth_status = enterprise_auth_status;
    }

    public String getIdcard_no() {
        return idcard_no;
    }

    public void setIdcard_no(String idcard_no) {
        this.idcard_no = idcard_no;
    }

    public int getIs_can_withdraw() {
        return is_can_withdraw;
    }

    public void setIs_can_withdraw(int is_can_withdraw) {
        this.is_can_withdraw = is_can_withdraw;
    }

    public String getIs_can_withdraw_reason() {
        return is_can_withdraw_reason;
    }

    public void setIs_can_withdraw_reason(String is_can_withdraw_reason) {
        this.is_can_withdraw_reason = is_can_withdraw_reason;
    }

    public int getMember_status() {
        return member_status;
    }

    public void setMember_status(int member_status) {
        this.member_status = member_status;
    }

    public String getOrgan_address() {
        return organ_address;
    }

    public void setOrgan_address(String organ_address) {
        this.organ_address = organ_address;
    }

    public String getOrgan_auth_type() {
        return organ_auth_type;
    }

    public void setOrgan_auth_type(String organ_auth_type) {
        this.organ_auth_type = organ_auth_type;
    }

    public String getOrgan_city() {
        return organ_city;
    }

    public void setOrgan_city(String organ_city) {
        this.organ_city = organ_city;
    }

    public String getOrgan_contact() {
        return organ_contact;
    }

    public void setOrgan_contact(String organ_contact) {
        this.organ_contact = organ_contact;
    }

    public String getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public int getOrgan_status() {
        return organ_status;
    }

    public void setOrgan_status(int organ_status) {
        this.organ_status = organ_status;
    }

    public String getOrgan_tel() {
        return organ_tel;
    }

    public void setOrgan_tel(String organ_tel) {
        this.organ_tel = organ_tel;
    }

    public String getOrgan_type() {
        return organ_type;
    }

    public void setOrgan_type(String organ_type) {
        this.organ_type = organ_type;
    }

    public String getOrgan_type_desc() {
        return organ_type_desc;
    }

    public void setOrgan_type_desc(String organ_type_desc) {
        this.organ_type_desc = organ_type_desc;
    }

    public String getOut_uid() {
        return out_uid;
    }

    public void setOut_uid(String out_uid) {
        this.out_uid = out_uid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public int getStill_no_auth() {
        return still_no_auth;
    }

    public void setStill_no_auth(int still_no_auth) {
        this.still_no_auth = still_no_auth;
    }


    public String getWithdraw_reason() {
        return withdraw_reason;
    }

    public void setWithdraw_reason(String withdraw_reason) {
        this.withdraw_reason = withdraw_reason;
    }

    public String getWithdraw_reject() {
        return withdraw_reject;
    }

    /**
     * Private too; withdraw_reject is readable through its getter but has no setter that outside
     * code can call.
     */
    private void setWithdraw_reject(String withdraw_reject) {
        this.withdraw_reject = withdraw_reject;
    }

    public String getWithdraw_status() {
        return withdraw_status;
    }

    public void setWithdraw_status(String withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public String getWithdraw_status_desc() {
        return withdraw_status_desc;
    }

    public void setWithdraw_status_desc(String withdraw_status_desc) {
        this.withdraw_status_desc = withdraw_status_desc;
    }

    public List<LicenseImageBean> getAuth_pact_pic() {
        return auth_pact_pic;
    }

    public void setAuth_pact_pic(List<LicenseImageBean> auth_pact_pic) {
        this.auth_pact_pic = auth_pact_pic;
    }

    /**
     * One entry of the auth_pact_pic list. It implements Serializable because serializing the
     * outer bean also writes every list element, and a non-serializable element would make that
     * write throw NotSerializableException.
     */
    public static class LicenseImageBean implements Serializable {
        /**
         * The fields are public, so callers may write index and url directly as well as through
         * the setters. An entry whose index was never set reads 0 and looks the same as one set to
         * 0.
         */
        public int index;
        public String url;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
