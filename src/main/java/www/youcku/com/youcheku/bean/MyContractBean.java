/*
 * Models a paged contract listing: the outer object carries a status code, a message and a
 * DataBean, the DataBean holds paging counters and a list of ListBean, and each ListBean is one
 * contract row. Callers reach a row through getData().getList(), so they must check both for null,
 * since neither is created here. All members are plain getters and setters except getInvalid_time,
 * which also writes a default into its field.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class MyContractBean {


    /**
     * Null until setData runs; nothing here creates a default DataBean.
     */
    private DataBean data;
    private String msg;
    /**
     * Primitive int, so a status that was never set reads as 0; callers cannot tell 0 from absent.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns msg unchanged, null until setMsg runs.
     */
    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One page of results: the row list plus the page position and totals.
     */
    public static class DataBean {

        private List<ListBean> list;
        /**
         * Paging values come in mixed types: now_page and total_count are strings while total_page
         * is an int, so a check such as whether more pages remain must parse first, for example
         * Integer.parseInt("2") < 3 means a third page exists.
         */
        private String now_page;
        private String total_count;
        private int total_page;

        /**
         * Returns the stored list itself, not a copy, so removing rows from it also changes this
         * DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getNow_page() {
            return now_page;
        }

        public String getTotal_count() {
            return total_count;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNow_page(String now_page) {
            this.now_page = now_page;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        /**
         * A single contract row. Its fields are declared in two runs, part before the accessors
         * and part after them; Java gives private fields the same class-wide scope wherever they
         * appear, so the split does not affect the getters and setters.
         */
        public static class ListBean {

            private String add_time;
            private String add_time_show;
            private String bank_account;
            private String contract_id;
            private String contract_number;
            private String contract_status;
            private String contract_status_desc;
            private String contract_title;
            private String contract_type;
            private String contract_url;
            private String credit_amount;
            /**
             * The int fields here (guarantee_operate_type, is_offline, operate_type, rest_time,
             * sign_type) read 0 when never set, while the reference fields read null.
             */
            private int guarantee_operate_type;
            private String guarantee_sign_serviceid;
            private String guarantee_sign_time;
            private String guatantee_realname;
            private String id;
            /**
             * Declared as Object, like operator_id, yck_sign_serviceid and yck_sign_time, so it
             * may hold whatever value type it was given; callers must check with instanceof before
             * casting.
             */
            private Object invalid_reason;

            private String invalid_time;
            private int is_offline;
            private String league_fee;

            /**
             * add_time and add_time_show are separate fields with no link kept here; setting one
             * does not update the other.
             */
            public String getAdd_time() {
                return add_time;
            }

            public String getAdd_time_show() {
                return add_time_show;
            }

            public String getBank_account() {
                return bank_account;
            }

            /**
             * id and contract_id are independent fields; nothing here keeps them equal or derives
             * one from the other.
             */
            public String getContract_id() {
                return contract_id;
            }

            public String getContract_number() {
                return contract_number;
            }

            public String getContract_status() {
                return contract_status;
            }

            public String getContract_status_desc() {
                return contract_status_desc;
            }

            public String getContract_title() {
                return contract_title;
            }

            public String getContract_type() {
                return contract_type;
            }

            public String getContract_url() {
                return contract_url;
            }

            /**
             * Amounts such as credit_amount and league_fee are kept as strings, so arithmetic
             * needs parsing first, e.g. new BigDecimal("100.50"), since using + on the strings
             * would concatenate them.
             */
            public String getCredit_amount() {
                return credit_amount;
            }

            public int getGuarantee_operate_type() {
                return guarantee_operate_type;
            }

            public String getGuarantee_sign_serviceid() {
                return guarantee_sign_serviceid;
            }

            public String getGuarantee_sign_time() {
                return guarantee_sign_time;
            }

            public String getGuatantee_realname() {
                return guatantee_realname;
            }

            public String getId() {
                return id;
            }

            public Object getInvalid_reason() {
                return invalid_reason;
            }

            /**
             * Lazily fills in a default: when invalid_time is null it stores "0" into the field
             * and returns it, so the first call with no value returns "0" and leaves the field
             * set, and later calls return that same "0" without the check firing. A value already
             * set, including an empty string, is returned as it is.
             */
            public String getInvalid_time() {
                if (invalid_time == null) {
                    invalid_time = "0";
                }
                return invalid_time;
            }

            /**
             * is_offline is an int, not a boolean; every number is stored and returned unchanged,
             * so callers decide what each value means.
             */
            public int getIs_offline() {
                return is_offline;
            }

            public String getLeague_fee() {
                return league_fee;
            }

            public String getLeague_sign_serviceid() {
                return league_sign_serviceid;
            }

            public String getLeague_sign_time() {
                return league_sign_time;
            }

            public String getMember_id() {
                return member_id;
            }

            /**
             * Returns the stored list reference, which may be null; changes made through it are
             * visible to every holder of this row.
             */
            public List<String> getOfflind_pic_arr() {
                return offlind_pic_arr;
            }

            public int getOperate_type() {
                return operate_type;
            }

            /**
             * Returns the raw Object; the instanceof-before-cast rule noted at invalid_reason
             * applies to all four Object-typed fields.
             */
            public Object getOperator_id() {
                return operator_id;
            }

            public String getOrgan_id() {
                return organ_id;
            }

            public String getOrgan_name() {
                return organ_name;
            }

            public String getOverdue_time() {
                return overdue_time;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getPay_type() {
                return pay_type;
            }

            public String getPayer_name() {
                return payer_name;
            }

            public String getPdf_url() {
                return pdf_url;
            }

            public String getRecorder_id() {
                return recorder_id;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Primitive int, so a row whose rest_time was never set reports 0, which cannot be
             * told apart from a real zero.
             */
            public int getRest_time() {
                return rest_time;
            }

            public int getSign_type() {
                return sign_type;
            }

            public String getSsq_contract_id() {
                return ssq_contract_id;
            }

            public String getTake_car_number() {
                return take_car_number;
            }

            public String getYck_name() {
                return yck_name;
            }

            /**
             * Object-typed like operator_id; the value is whatever instance setYck_sign_serviceid
             * was last given.
             */
            public Object getYck_sign_serviceid() {
                return yck_sign_serviceid;
            }

            public Object getYck_sign_time() {
                return yck_sign_time;
            }

            /**
             * Every setter assigns the argument directly with no validation, so null or empty
             * input is stored as is.
             */
            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setAdd_time_show(String add_time_show) {
                this.add_time_show = add_time_show;
            }

            public void setBank_account(String bank_account) {
                this.bank_account = bank_account;
            }

            public void setContract_id(String contract_id) {
                this.contract_id = contract_id;
            }

            public void setContract_number(String contract_number) {
                this.contract_number = contract_number;
            }

            public void setContract_status(String contract_status) {
                this.contract_status = contract_status;
            }

            public void setContract_status_desc(String contract_status_desc) {
                this.contract_status_desc = contract_status_desc;
            }

            public void setContract_title(String contract_title) {
                this.contract_title = contract_title;
            }

            public void setContract_type(String contract_type) {
                this.contract_type = contract_type;
            }

            public void setContract_url(String contract_url) {
                this.contract_url = contract_url;
            }

            public void setCredit_amount(String credit_amount) {
                this.credit_amount = credit_amount;
            }

            public void setGuarantee_operate_type(int guarantee_operate_type) {
                this.guarantee_operate_type = guarantee_operate_type;
            }

            public void setGuarantee_sign_serviceid(String guarantee_sign_serviceid) {
                this.guarantee_sign_serviceid = guarantee_sign_serviceid;
            }

            public void setGuarantee_sign_time(String guarantee_sign_time) {
                this.guarantee_sign_time = guarantee_sign_time;
            }

            public void setGuatantee_realname(String guatantee_realname) {
                this.guatantee_realname = guatantee_realname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInvalid_reason(Object invalid_reason) {
                this.invalid_reason = invalid_reason;
            }

            /**
             * Stores the value as given; passing null clears it, after which the next
             * getInvalid_time call writes "0" back in.
             */
            public void setInvalid_time(String invalid_time) {
                this.invalid_time = invalid_time;
            }

            public void setIs_offline(int is_offline) {
                this.is_offline = is_offline;
            }

            public void setLeague_fee(String league_fee) {
                this.league_fee = league_fee;
            }

            public void setLeague_sign_serviceid(String league_sign_serviceid) {
                this.league_sign_serviceid = league_sign_serviceid;
            }

            public void setLeague_sign_time(String league_sign_time) {
                this.league_sign_time = league_sign_time;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            /**
             * Keeps the caller's list by reference rather than copying it, so later edits to that
             * list show through getOfflind_pic_arr.
             */
            public void setOfflind_pic_arr(List<String> offlind_pic_arr) {
                this.offlind_pic_arr = offlind_pic_arr;
            }

            public void setOperate_type(int operate_type) {
                this.operate_type = operate_type;
            }

            public void setOperator_id(Object operator_id) {
                this.operator_id = operator_id;
            }

            public void setOrgan_id(String organ_id) {
                this.organ_id = organ_id;
            }

            public void setOrgan_name(String organ_name) {
                this.organ_name = organ_name;
            }

            public void setOverdue_time(String overdue_time) {
                this.overdue_time = overdue_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public void setPayer_name(String payer_name) {
                this.payer_name = payer_name;
            }

            public void setPdf_url(String pdf_url) {
                this.pdf_url = pdf_url;
            }

            public void setRecorder_id(String recorder_id) {
                this.recorder_id = recorder_id;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRest_time(int rest_time) {
                this.rest_time = rest_time;
            }

            public void setSign_type(int sign_type) {
                this.sign_type = sign_type;
            }

            public void setSsq_contract_id(String ssq_contract_id) {
                this.ssq_contract_id = ssq_contract_id;
            }

            public void setTake_car_number(String take_car_number) {
                this.take_car_number = take_car_number;
            }

            public void setYck_name(String yck_name) {
                this.yck_name = yck_name;
            }

            public void setYck_sign_serviceid(Object yck_sign_serviceid) {
                this.yck_sign_serviceid = yck_sign_serviceid;
            }

            public void setYck_sign_time(Object yck_sign_time) {
                this.yck_sign_time = yck_sign_time;
            }

            /**
             * These fields belong to ListBean like the ones declared above; moving them to the top
             * would not change behavior.
             */
            private String league_sign_serviceid;
            private String league_sign_time;
            private String member_id;
            private List<String> offlind_pic_arr;
            private int operate_type;
            private Object operator_id;
            private String organ_id;
            private String organ_name;
            private String overdue_time;
            private String pay_time;
            private String pay_type;
            private String payer_name;
            private String pdf_url;
            private String recorder_id;
            private String remark;
            private int rest_time;
            private int sign_type;
            private String ssq_contract_id;
            private String take_car_number;
            private String yck_name;
            private Object yck_sign_serviceid;
            private Object yck_sign_time;
        }
    }
}
