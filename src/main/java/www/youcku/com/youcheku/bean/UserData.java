/*
 * Models the user record as five sections: user info, additional counts, a car business loan
 * block, a ycx block and a register block, each a nested class reached through getters and setters
 * on UserData. UserInfoBean carries most of the data, including its own organisation list whose
 * organ_id key is mapped by a Gson annotation. Several values appear in more than one section,
 * such as car_business_show and the ycx and register show flags, and nothing here keeps these
 * copies in step. Only getUnReadMsg substitutes a default; every other getter returns the stored
 * value unchanged, null included.
 */
package www.youcku.com.youcheku.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import unnamed.StringUtil;

/**
 * Java serialization needs every non-null field to be Serializable; the nested classes here all
 * declare it.
 */
public class UserData implements Serializable {

    /**
     * Each section is null until set, so reading through it needs a null check:
     * getUser_info().getMobile() throws a NullPointerException when user_info is unset.
     */
    private UserInfoBean user_info;
    private AdditionalBean additional;
    /**
     * Holds its own car_business_show, separate from the field of the same name in UserInfoBean;
     * the two can differ.
     */
    private CarBusinessLoanDTO carBusinessLoan;
    /**
     * Its ycx_login_url is independent of UserInfoBean.ycxUrl; setting one leaves the other
     * unchanged.
     */
    private YcxBean ycx;
    /**
     * Its xm_register_show is a separate value from UserInfoBean.xmRegisterShow.
     */
    private RegisterBean register;

    public AdditionalBean getAdditional() {
        return additional;
    }

    public CarBusinessLoanDTO getCarBusinessLoan() {
        return carBusinessLoan;
    }

    public RegisterBean getRegister() {
        return register;
    }

    /**
     * Returns the stored UserInfoBean itself, so setters called on it update this UserData
     * directly.
     */
    public UserInfoBean getUser_info() {
        return user_info;
    }

    public YcxBean getYcx() {
        return ycx;
    }

    public void setAdditional(AdditionalBean additional) {
        this.additional = additional;
    }

    public void setCarBusinessLoan(CarBusinessLoanDTO carBusinessLoan) {
        this.carBusinessLoan = carBusinessLoan;
    }

    public void setRegister(RegisterBean register) {
        this.register = register;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setYcx(YcxBean ycx) {
        this.ycx = ycx;
    }

    /**
     * Holds the bulk of the user record. It declares no serialVersionUID, so Java derives one from
     * the class's fields. Adding, removing or retyping a field changes that value, and data
     * serialized before the change no longer reads back.
     */
    public static class UserInfoBean implements Serializable {

        /**
         * Balances are kept as text and nothing here parses them, so a caller doing arithmetic
         * must itself parse them and handle null or non-numeric strings.
         */
        private String all_balance;
        private String auction_balance;
        private String balance;
        /**
         * Flags stored as int default to 0 when never set, so a missing value reads the same as an
         * explicit 0.
         */
        private int can_change;
        private int car_business_show;
        private String car_id;
        private String city_id;
        private String deposit_free_num;
        /**
         * The only public field in this class, so it can be assigned directly as well as through
         * setHave_follow_up; both paths write the same field.
         */
        public UserExclusiveBean have_follow_up;
        private String head_img;
        private String is_audit_desc;
        /**
         * is_contract_sign_password and is_password are int flags; nothing here restricts them to
         * 0 and 1.
         */
        private int is_contract_sign_password;
        private int is_password;
        /**
         * A plain int with no range check; any value set is returned as is.
         */
        private int login_role;
        private String mobile;
        /**
         * Order counts like this one and pre_sale_order_count are Strings, not ints, and get no
         * default here. Unlike unReadMsg, they come back null when unset.
         */
        private String nc_order_count;
        private String organ_id;
        private int organ_member_manage;
        private String organ_name;
        /**
         * organ_status is a String while organ_member_manage is an int; compare each in its own
         * type.
         */
        private String organ_status;
        private String out_uid;
        private String pre_sale_order_count;
        /**
         * r_name_auth_status is a String and real_name_auth an int; they are separate fields and
         * nothing derives one from the other.
         */
        private String r_name_auth_status;
        private int real_name_auth;
        private String realname;
        private String role_desc;
        private String role_name;
        private String store_order_message;
        private String uid;
        /**
         * Raw value as stored; read it through getUnReadMsg, which substitutes "0".
         */
        private String unReadMsg;
        /**
         * Camel case here while RegisterBean uses xm_register_show. Without an annotation Gson
         * takes the field name as the JSON key, so the two read different keys.
         */
        private int xmRegisterShow;
        private String yck_order_count;
        private String ycp_order_count;
        /**
         * ycxUrl and ycxUrlStatus sit beside YcxBean's ycx_login_url and ycx_login_url_show; the
         * two pairs are set independently.
         */
        private String ycxUrl;
        private int ycxUrlStatus;
        /**
         * ykhy_banner_pic and ykhy_banner_url are independent Strings; nothing here checks that
         * both are present together.
         */
        private String ykhy_banner_pic;
        private String ykhy_banner_url;
        /**
         * Elements are UserInfoBean.OrganListBean, not UserAccountBean.OrganListBean; the two
         * types have different fields and are not interchangeable.
         */
        private List<OrganListBean> organ_list;

        public String getAll_balance() {
            return all_balance;
        }

        public String getAuction_balance() {
            return auction_balance;
        }

        public String getBalance() {
            return balance;
        }

        public int getCan_change() {
            return can_change;
        }

        public int getCar_business_show() {
            return car_business_show;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDeposit_free_num() {
            return deposit_free_num;
        }

        public UserExclusiveBean getHave_follow_up() {
            return have_follow_up;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getIs_audit_desc() {
            return is_audit_desc;
        }

        public int getIs_contract_sign_password() {
            return is_contract_sign_password;
        }

        public int getIs_password() {
            return is_password;
        }

        public int getLogin_role() {
            return login_role;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNc_order_count() {
            return nc_order_count;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public int getOrgan_member_manage() {
            return organ_member_manage;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public String getOrgan_status() {
            return organ_status;
        }

        public String getOut_uid() {
            return out_uid;
        }

        public String getPre_sale_order_count() {
            return pre_sale_order_count;
        }

        public String getR_name_auth_status() {
            return r_name_auth_status;
        }

        public int getReal_name_auth() {
            return real_name_auth;
        }

        public String getRealname() {
            return realname;
        }

        public String getRole_desc() {
            return role_desc;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getStore_order_message() {
            return store_order_message;
        }

        public String getUid() {
            return uid;
        }

        /**
         * Returns "0" for any value that StringUtil.isEmpty reports as empty, and the stored text
         * otherwise: a stored "7" comes back as "7". The setter does not normalize, so the raw
         * field can still hold an empty value.
         */
        public String getUnReadMsg() {
            if (StringUtil.isEmpty(unReadMsg)) return "0";
            return unReadMsg;
        }

        public int getXmRegisterShow() {
            return xmRegisterShow;
        }

        public String getYck_order_count() {
            return yck_order_count;
        }

        public String getYcp_order_count() {
            return ycp_order_count;
        }

        public String getYcxUrl() {
            return ycxUrl;
        }

        public int getYcxUrlStatus() {
            return ycxUrlStatus;
        }

        public String getYkhy_banner_pic() {
            return ykhy_banner_pic;
        }

        public String getYkhy_banner_url() {
            return ykhy_banner_url;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this
         * object.
         */
        public List<OrganListBean> getOrgan_list() {
            return organ_list;
        }

        public void setAll_balance(String all_balance) {
            this.all_balance = all_balance;
        }

        public void setAuction_balance(String auction_balance) {
            this.auction_balance = auction_balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCan_change(int can_change) {
            this.can_change = can_change;
        }

        public void setCar_business_show(int car_business_show) {
            this.car_business_show = car_business_show;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setDeposit_free_num(String deposit_free_num) {
            this.deposit_free_num = deposit_free_num;
        }

        public void setHave_follow_up(UserExclusiveBean have_follow_up) {
            this.have_follow_up = have_follow_up;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setIs_audit_desc(String is_audit_desc) {
            this.is_audit_desc = is_audit_desc;
        }

        public void setIs_contract_sign_password(int is_contract_sign_password) {
            this.is_contract_sign_password = is_contract_sign_password;
        }

        public void setIs_password(int is_password) {
            this.is_password = is_password;
        }

        public void setLogin_role(int login_role) {
            this.login_role = login_role;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNc_order_count(String nc_order_count) {
            this.nc_order_count = nc_order_count;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setOrgan_member_manage(int organ_member_manage) {
            this.organ_member_manage = organ_member_manage;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public void setOrgan_status(String organ_status) {
            this.organ_status = organ_status;
        }

        public void setOut_uid(String out_uid) {
            this.out_uid = out_uid;
        }

        public void setPre_sale_order_count(String pre_sale_order_count) {
            this.pre_sale_order_count = pre_sale_order_count;
        }

        public void setR_name_auth_status(String r_name_auth_status) {
            this.r_name_auth_status = r_name_auth_status;
        }

        public void setReal_name_auth(int real_name_auth) {
            this.real_name_auth = real_name_auth;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setRole_desc(String role_desc) {
            this.role_desc = role_desc;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public void setStore_order_message(String store_order_message) {
            this.store_order_message = store_order_message;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUnReadMsg(String unReadMsg) {
            this.unReadMsg = unReadMsg;
        }

        public void setXmRegisterShow(int xmRegisterShow) {
            this.xmRegisterShow = xmRegisterShow;
        }

        public void setYck_order_count(String yck_order_count) {
            this.yck_order_count = yck_order_count;
        }

        public void setYcp_order_count(String ycp_order_count) {
            this.ycp_order_count = ycp_order_count;
        }

        public void setYcxUrl(String ycxUrl) {
            this.ycxUrl = ycxUrl;
        }

        public void setYcxUrlStatus(int ycxUrlStatus) {
            this.ycxUrlStatus = ycxUrlStatus;
        }

        public void setYkhy_banner_pic(String ykhy_banner_pic) {
            this.ykhy_banner_pic = ykhy_banner_pic;
        }

        public void setYkhy_banner_url(String ykhy_banner_url) {
            this.ykhy_banner_url = ykhy_banner_url;
        }

        public void setOrgan_list(List<OrganListBean> organ_list) {
            this.organ_list = organ_list;
        }

        /**
         * Entry of UserInfoBean's organisation list. Its status is a String and is_auth an int,
         * unlike the int status in UserAccountBean.OrganListBean.
         */
        public static class OrganListBean implements Serializable {

            private String add_time;
            private String desc;
            private String id;
            private int is_auth;
            private String member_id;
            private String organ_contact;
            /**
             * Gson maps the JSON key organ_id to this field in both directions. Renaming the field
             * leaves the key intact, but changing the annotation value changes which key is read
             * and written.
             */
            @SerializedName("organ_id")
            private String organ_idX;
            private String organ_name;
            private String organ_tel;
            private String role;
            private String status;
            /**
             * add_time and update_time are plain Strings; no date parsing or ordering check
             * happens here.
             */
            private String update_time;

            public String getAdd_time() {
                return add_time;
            }

            public String getDesc() {
                return desc;
            }

            public String getId() {
                return id;
            }

            public int getIs_auth() {
                return is_auth;
            }

            public String getMember_id() {
                return member_id;
            }

            public String getOrgan_contact() {
                return organ_contact;
            }

            /**
             * Named after the field, not the JSON key: it returns the value Gson read from
             * organ_id.
             */
            public String getOrgan_idX() {
                return organ_idX;
            }

            public String getOrgan_name() {
                return organ_name;
            }

            public String getOrgan_tel() {
                return organ_tel;
            }

            public String getRole() {
                return role;
            }

            public String getStatus() {
                return status;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_auth(int is_auth) {
                this.is_auth = is_auth;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public void setOrgan_contact(String organ_contact) {
                this.organ_contact = organ_contact;
            }

            /**
             * Sets the value Gson writes under the organ_id key.
             */
            public void setOrgan_idX(String organ_idX) {
                this.organ_idX = organ_idX;
            }

            public void setOrgan_name(String organ_name) {
                this.organ_name = organ_name;
            }

            public void setOrgan_tel(String organ_tel) {
                this.organ_tel = organ_tel;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
        }
    }

    /**
     * Counts kept as Strings with no default, so each getter returns null when the value was never
     * set.
     */
    public static class AdditionalBean implements Serializable {

        private String follow_num;
        private String view_num;
        private String msg_count;

        public String getFollow_num() {
            return follow_num;
        }

        public String getMsg_count() {
            return msg_count;
        }

        public String getView_num() {
            return view_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public void setMsg_count(String msg_count) {
            this.msg_count = msg_count;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

    }

    /**
     * Implements Serializable, like the other nested classes, so it can go through Java
     * serialization as part of UserData.
     */
    public static class CarBusinessLoanDTO implements Serializable {

        /**
         * Defaults to 0 when unset, so an absent flag and an explicit 0 read the same.
         */
        private int car_business_show;

        public int getCar_business_show() {
            return car_business_show;
        }

        public void setCar_business_show(int car_business_show) {
            this.car_business_show = car_business_show;
        }
    }

    public static class YcxBean implements Serializable {

        private String ycx_login_url;
        /**
         * An int show flag paired with ycx_login_url; nothing here requires the URL to be non-null
         * when the flag is set.
         */
        private int ycx_login_url_show;

        public String getYcx_login_url() {
            return ycx_login_url;
        }

        public int getYcx_login_url_show() {
            return ycx_login_url_show;
        }

        public void setYcx_login_url(String ycx_login_url) {
            this.ycx_login_url = ycx_login_url;
        }

        public void setYcx_login_url_show(int ycx_login_url_show) {
            this.ycx_login_url_show = ycx_login_url_show;
        }
    }

    public static class RegisterBean implements Serializable {

        /**
         * A single int that reads 0 until set.
         */
        private int xm_register_show;

        public int getXm_register_show() {
            return xm_register_show;
        }

        public void setXm_register_show(int xm_register_show) {
            this.xm_register_show = xm_register_show;
        }
    }
}
