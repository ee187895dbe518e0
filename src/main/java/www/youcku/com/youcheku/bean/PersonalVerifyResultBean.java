/*
 * Carries a verification result: an int status and a DataBean with one user's account and identity
 * details. The nested bean mixes four int fields (member_status, organ_status,
 * is_set_contract_pwd, still_no_auth) with String fields. Nothing converts between the two kinds,
 * so each value keeps the type it was filled with. Every accessor only stores or returns a field,
 * with no validation.
 */
package www.youcku.com.youcheku.bean;

public class PersonalVerifyResultBean {

    /**
     * Null until setData is called.
     */
    private DataBean data;
    /**
     * Primitive, so it reads as 0 when never set.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The four int fields default to 0 when never assigned, while every String field defaults to
     * null. A caller testing whether a value was set must check the two kinds differently.
     */
    public static class DataBean {

        private String uid;
        private String username;
        private int member_status;
        private String realname;
        private String mobile;
        private String auth_type;
        private String auth_soure_type_remark;
        private int organ_status;
        private String out_uid;
        private String auth_soure_type;
        /**
         * An int kept separately from contract_sign_password; nothing in this class keeps the two
         * consistent.
         */
        private int is_set_contract_pwd;
        private String contract_sign_password;
        /**
         * Two independent strings rather than a list, so either can be null while the other is
         * set.
         */
        private String id_card_pic1;
        private String id_card_pic2;
        private String car_id;
        private int still_no_auth;
        /**
         * A String, unlike the int member_status and organ_status, so checks against it must use
         * string equality.
         */
        private String r_name_auth_status;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public int getMember_status() {
            return member_status;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAuth_type() {
            return auth_type;
        }

        public String getAuth_soure_type_remark() {
            return auth_soure_type_remark;
        }

        public int getOrgan_status() {
            return organ_status;
        }

        public String getOut_uid() {
            return out_uid;
        }

        public String getAuth_soure_type() {
            return auth_soure_type;
        }

        public int getIs_set_contract_pwd() {
            return is_set_contract_pwd;
        }

        public String getContract_sign_password() {
            return contract_sign_password;
        }

        public String getId_card_pic1() {
            return id_card_pic1;
        }

        public String getId_card_pic2() {
            return id_card_pic2;
        }

        public String getCar_id() {
            return car_id;
        }

        public int getStill_no_auth() {
            return still_no_auth;
        }

        public String getR_name_auth_status() {
            return r_name_auth_status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setMember_status(int member_status) {
            this.member_status = member_status;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAuth_type(String auth_type) {
            this.auth_type = auth_type;
        }

        public void setAuth_soure_type_remark(String auth_soure_type_remark) {
            this.auth_soure_type_remark = auth_soure_type_remark;
        }

        public void setOrgan_status(int organ_status) {
            this.organ_status = organ_status;
        }

        public void setOut_uid(String out_uid) {
            this.out_uid = out_uid;
        }

        public void setAuth_soure_type(String auth_soure_type) {
            this.auth_soure_type = auth_soure_type;
        }

        public void setIs_set_contract_pwd(int is_set_contract_pwd) {
            this.is_set_contract_pwd = is_set_contract_pwd;
        }

        public void setContract_sign_password(String contract_sign_password) {
            this.contract_sign_password = contract_sign_password;
        }

        public void setId_card_pic1(String id_card_pic1) {
            this.id_card_pic1 = id_card_pic1;
        }

        public void setId_card_pic2(String id_card_pic2) {
            this.id_card_pic2 = id_card_pic2;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setStill_no_auth(int still_no_auth) {
            this.still_no_auth = still_no_auth;
        }

        public void setR_name_auth_status(String r_name_auth_status) {
            this.r_name_auth_status = r_name_auth_status;
        }
    }
}
