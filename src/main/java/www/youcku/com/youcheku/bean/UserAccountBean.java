/*
 * Holds an account snapshot: one MemberMsgBean with head image, mobile, organ id and real name, an
 * int can_change value, and a list of OrganListBean entries, each with its own organ_id, role,
 * status and type. Values are only stored and returned; nothing here checks them or links
 * member_msg.organ_id to any entry in organ_list.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class UserAccountBean {

    private MemberMsgBean member_msg;
    /**
     * An int, so it reads 0 until set.
     */
    private int can_change;
    private List<OrganListBean> organ_list;

    public int getCan_change() {
        return can_change;
    }

    public MemberMsgBean getMember_msg() {
        return member_msg;
    }

    /**
     * Returns the stored list reference, or null if it was never set, so code that iterates it
     * needs a null check.
     */
    public List<OrganListBean> getOrgan_list() {
        return organ_list;
    }

    public void setCan_change(int can_change) {
        this.can_change = can_change;
    }

    public void setMember_msg(MemberMsgBean member_msg) {
        this.member_msg = member_msg;
    }

    public void setOrgan_list(List<OrganListBean> organ_list) {
        this.organ_list = organ_list;
    }

    public static class MemberMsgBean {

        private String head_img;
        private String mobile;
        private String organ_id;
        private String realname;

        public String getHead_img() {
            return head_img;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getRealname() {
            return realname;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }

    /**
     * A separate class from UserData.UserInfoBean.OrganListBean despite the same simple name, with
     * different fields; imports must name the one they mean.
     */
    public static class OrganListBean {

        private String card_id;
        private String name;
        private String organ_id;
        private String role;
        /**
         * status and type are ints here, so they default to 0 when unset, while role and card_id
         * stay null.
         */
        private int status;
        private int type;

        public String getCard_id() {
            return card_id;
        }

        public String getName() {
            return name;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getRole() {
            return role;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
