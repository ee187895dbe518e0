/*
 * Holds one order's detail in two parts: an OrderDataBean with order-level values, and a list of
 * car entries whose element type is the nested CarInfoBean of OrderBean.OrderDataBean, so car rows
 * share one type with that other bean. Both classes are plain state with paired getters and
 * setters and no logic. Nothing here checks, parses or derives a value. Object fields stay null
 * and int fields stay 0 until a setter runs, so callers that read order_data for header values or
 * iterate cars_data for per-car rows must handle either one being unset.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * Neither field is initialised, so a freshly built instance returns null from both getters.
 */
public class OrderDetailBean {

    private OrderDataBean order_data;
    /**
     * The setter stores the list reference and the getter returns that same reference, so a caller
     * that changes the returned list changes the one this bean holds. An empty list and a null
     * list are kept distinct.
     */
    private List<OrderBean.OrderDataBean.CarInfoBean> cars_data;

    public OrderDataBean getOrder_data() {
        return order_data;
    }

    /**
     * Stores the reference as given, so later changes made to that OrderDataBean are seen through
     * getOrder_data.
     */
    public void setOrder_data(OrderDataBean order_data) {
        this.order_data = order_data;
    }

    public List<OrderBean.OrderDataBean.CarInfoBean> getCars_data() {
        return cars_data;
    }

    public void setCars_data(List<OrderBean.OrderDataBean.CarInfoBean> cars_data) {
        this.cars_data = cars_data;
    }

    /**
     * Flat record of order-level values. Most are kept as String, including every amount and fee,
     * so any sum or comparison needs parsing first, and a missing value stays null rather than
     * becoming zero.
     */
    public static class OrderDataBean {

        private String add_time;
        private String buyer_id;
        private String contract_no;
        /**
         * contract_no_, with its trailing underscore, is a separate field from contract_no; each
         * has its own getter and setter, and neither is derived from the other.
         */
        private String contract_no_;
        /**
         * is_gray, sign_status and contract_status are the only int fields in this class. Unlike
         * the String fields they cannot be null and read 0 when never set, so a stored 0 cannot be
         * told apart from an absent value.
         */
        private int is_gray;
        private String member_mobile;
        private String member_realname;
        private String order_id;
        private String order_no;
        /**
         * order_total_amount is not computed from cars_total_amount, the total_* fee fields or
         * discount; each is stored on its own, so nothing here keeps them consistent with one
         * another.
         */
        private String order_total_amount;
        private String organ_name;
        private String pay_type;
        private String realname;
        private String service_tel;
        private String type;
        private String conc;
        private String conc_total_amount;
        private int sign_status;
        private String order_type;
        /**
         * contract_status holds a number, while contract_status_name holds a String set
         * separately; the setters do not keep the two in step.
         */
        private int contract_status;
        private String total_delivery_fee;
        private String total_mention_fee;
        private String total_ownership_transfer_deposit;
        private String total_other_fee;
        private String cars_total_amount;
        private String paied_total_amount;
        private String order_from;
        /**
         * status is a String here, whereas PackingBidBean.DataDTO keeps its status as an int.
         * status_desc is set on its own and is not looked up from status.
         */
        private String status;
        private String status_desc;
        private String remark;
        /**
         * first_pay and second_pay are separate Strings with no check that they add up to
         * paied_total_amount or any other total.
         */
        private String second_pay;
        private String first_pay;
        private String discount;
        private String contract_status_name;
        /**
         * order_remaining_time and car_total_count are Strings too, so a countdown or count must
         * be parsed before use; a null or non-numeric value would make that parsing fail.
         */
        private String order_remaining_time;
        private String car_total_count;
        private String cars_price;
        private String order_type_dec;
        private String sign_type;
        private String pdf_url;
        private String tel;
        private String sign_date;
        private String organ_id;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getContract_no() {
            return contract_no;
        }

        public void setContract_no(String contract_no) {
            this.contract_no = contract_no;
        }

        public String getContract_no_() {
            return contract_no_;
        }

        public void setContract_no_(String contract_no_) {
            this.contract_no_ = contract_no_;
        }

        /**
         * Returns the raw int with no boolean view, so callers compare the number themselves.
         */
        public int getIs_gray() {
            return is_gray;
        }

        public void setIs_gray(int is_gray) {
            this.is_gray = is_gray;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }

        public String getMember_realname() {
            return member_realname;
        }

        public void setMember_realname(String member_realname) {
            this.member_realname = member_realname;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_total_amount() {
            return order_total_amount;
        }

        public void setOrder_total_amount(String order_total_amount) {
            this.order_total_amount = order_total_amount;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getService_tel() {
            return service_tel;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getConc() {
            return conc;
        }

        public void setConc(String conc) {
            this.conc = conc;
        }

        public String getConc_total_amount() {
            return conc_total_amount;
        }

        public void setConc_total_amount(String conc_total_amount) {
            this.conc_total_amount = conc_total_amount;
        }

        public int getSign_status() {
            return sign_status;
        }

        public void setSign_status(int sign_status) {
            this.sign_status = sign_status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public int getContract_status() {
            return contract_status;
        }

        public void setContract_status(int contract_status) {
            this.contract_status = contract_status;
        }

        public String getTotal_delivery_fee() {
            return total_delivery_fee;
        }

        public void setTotal_delivery_fee(String total_delivery_fee) {
            this.total_delivery_fee = total_delivery_fee;
        }

        public String getTotal_mention_fee() {
            return total_mention_fee;
        }

        public void setTotal_mention_fee(String total_mention_fee) {
            this.total_mention_fee = total_mention_fee;
        }

        public String getTotal_ownership_transfer_deposit() {
            return total_ownership_transfer_deposit;
        }

        public void setTotal_ownership_transfer_deposit(String total_ownership_transfer_deposit) {
            this.total_ownership_transfer_deposit = total_ownership_transfer_deposit;
        }

        public String getTotal_other_fee() {
            return total_other_fee;
        }

        public void setTotal_other_fee(String total_other_fee) {
            this.total_other_fee = total_other_fee;
        }

        public String getCars_total_amount() {
            return cars_total_amount;
        }

        public void setCars_total_amount(String cars_total_amount) {
            this.cars_total_amount = cars_total_amount;
        }

        public String getPaied_total_amount() {
            return paied_total_amount;
        }

        public void setPaied_total_amount(String paied_total_amount) {
            this.paied_total_amount = paied_total_amount;
        }

        public String getOrder_from() {
            return order_from;
        }

        public void setOrder_from(String order_from) {
            this.order_from = order_from;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSecond_pay() {
            return second_pay;
        }

        public void setSecond_pay(String second_pay) {
            this.second_pay = second_pay;
        }

        public String getFirst_pay() {
            return first_pay;
        }

        public void setFirst_pay(String first_pay) {
            this.first_pay = first_pay;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getContract_status_name() {
            return contract_status_name;
        }

        public void setContract_status_name(String contract_status_name) {
            this.contract_status_name = contract_status_name;
        }

        public String getOrder_remaining_time() {
            return order_remaining_time;
        }

        public void setOrder_remaining_time(String order_remaining_time) {
            this.order_remaining_time = order_remaining_time;
        }

        public String getCar_total_count() {
            return car_total_count;
        }

        public void setCar_total_count(String car_total_count) {
            this.car_total_count = car_total_count;
        }

        public String getCars_price() {
            return cars_price;
        }

        public void setCars_price(String cars_price) {
            this.cars_price = cars_price;
        }

        public String getOrder_type_dec() {
            return order_type_dec;
        }

        public void setOrder_type_dec(String order_type_dec) {
            this.order_type_dec = order_type_dec;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        /**
         * pdf_url is returned unchanged with no format check; a caller must handle null or empty
         * before opening it.
         */
        public String getPdf_url() {
            return pdf_url;
        }

        public void setPdf_url(String pdf_url) {
            this.pdf_url = pdf_url;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getSign_date() {
            return sign_date;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        /**
         * organ_id and organ_name are set independently; setting one does not update the other.
         */
        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }
    }
}
