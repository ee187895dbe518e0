/*
 * Carries a list of bid records. Each DataBean holds ids that tie the bid to an auction, a baling,
 * a car, an organ and a member, plus form, add time, price, mobile, charge and shift flags, type
 * and status. Values stay as the strings and ints of the parsed data, with no parsing or checks
 * here. Gson maps keys to fields by field name, except for status.
 */
package www.youcku.com.youcheku.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BidDetailBean extends BaseSocketDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One bid record. The int fields read 0 when a key is absent from the parsed data, while the
     * String fields stay null, so code cannot tell a missing type, is_charge or is_shift from an
     * explicit 0.
     */
    public static class DataBean {
        private String id;
        private int type;
        private String auction_id;
        private String baling_id;
        private String car_id;
        private String form;
        private String organ_id;
        private String member_id;
        private String add_time;
        /**
         * price is a string, so callers must parse it before any arithmetic or comparison. A plain
         * string compare would order "100" before "99".
         */
        private String price;
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
        private int is_charge;
        private int is_shift;

        public int getIs_shift() {
            return is_shift;
        }

        public void setIs_shift(int is_shift) {
            this.is_shift = is_shift;
        }
        private String mobile;
        /**
         * Gson reads and writes this field under the key "status". Renaming statusX in Java keeps
         * the key it maps to, but changing the annotation value breaks the mapping.
         */
        @SerializedName("status")
        private String statusX;
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public String getBaling_id() {
            return baling_id;
        }

        public void setBaling_id(String baling_id) {
            this.baling_id = baling_id;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getForm() {
            return form;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getIs_charge() {
            return is_charge;
        }

        public void setIs_charge(int is_charge) {
            this.is_charge = is_charge;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }
    }
}
