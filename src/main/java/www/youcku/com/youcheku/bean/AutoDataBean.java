/*
 * Carries a single record, not a list, on top of the paging, message and status fields inherited
 * from BaseSocketDataBean. DataBean holds auction_id, baling_id and special_id, the start and end
 * times, limit_time, the price, my_price and resave_price values, uid and view_count, all through
 * plain getters and setters with no conversion. Neither class is Parcelable, so the data stays in
 * the process that built it.
 */
package www.youcku.com.youcheku.bean;

public class AutoDataBean extends BaseSocketDataBean{

    /**
     * Null until setData is called; getData creates no default record.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String auction_id;
        private String baling_id;
        private String end_time;
        /**
         * limit_time is the only numeric field; every id, price, time and view_count is kept as
         * text, so callers parse them themselves.
         */
        private long limit_time;
        private String my_price;
        private String price;
        private String resave_price;
        private String special_id;
        private String start_time;
        private String status;
        private String uid;
        private String view_count;

        public String getAuction_id() {
            return auction_id;
        }

        public String getBaling_id() {
            return baling_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public long getLimit_time() {
            return limit_time;
        }

        public String getMy_price() {
            return my_price;
        }

        public String getPrice() {
            return price;
        }

        public String getResave_price() {
            return resave_price;
        }

        public String getSpecial_id() {
            return special_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        public String getView_count() {
            return view_count;
        }

        public void setAuction_id(String auction_id) {
            this.auction_id = auction_id;
        }

        public void setBaling_id(String baling_id) {
            this.baling_id = baling_id;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setLimit_time(long limit_time) {
            this.limit_time = limit_time;
        }

        public void setMy_price(String my_price) {
            this.my_price = my_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setResave_price(String resave_price) {
            this.resave_price = resave_price;
        }

        public void setSpecial_id(String special_id) {
            this.special_id = special_id;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }
    }

}
