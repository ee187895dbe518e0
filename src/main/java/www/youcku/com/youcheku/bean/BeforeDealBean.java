/*
 * Models a paged response of deal entries, where page, total_count, msg and status wrap a list of
 * DataBean records. It does not extend BaseSocketDataBean and keeps page as a String rather than
 * an int. Each DataBean holds one entry's ids, start and end times, location, type and status
 * values with their descriptions, pic_surface_1, plate_number, view_num, kilometre,
 * license_reg_date, my_price and limit_time. All accessors are plain getters and setters with no
 * conversion or defaults, and neither class is Parcelable.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class BeforeDealBean {
    /**
     * A string here, unlike the int page in BaseSocketDataBean, so callers parse it before doing
     * arithmetic.
     */
    private String page;
    private String msg;
    private String total_count;
    private int status;
    /**
     * Null until setData is called, so callers that iterate it need a null check.
     */
    private List<DataBean> data;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * status and status_desc are set independently; nothing in this class keeps them
         * consistent.
         */
        private String status;
        private String end_time;
        private String start_time;
        private String location;
        /**
         * type, type_desc and type_name are three separate strings, each with its own setter.
         */
        private String type;
        private String type_desc;
        private String type_name;
        private String status_desc;
        private String pic_surface_1;
        private String plate_number;
        private String view_num;
        private String kilometre;
        private String license_reg_date;
        private String car_id;
        /**
         * Kept as a string like the other values; no numeric parsing happens in this class.
         */
        private String my_price;
        /**
         * An int here, whereas AuctionInfoBean and AutoDataBean store a field of the same name as
         * a long; values above 2147483647 do not fit.
         */
        private int limit_time;



        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_desc() {
            return type_desc;
        }

        public void setType_desc(String type_desc) {
            this.type_desc = type_desc;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getPic_surface_1() {
            return pic_surface_1;
        }

        public void setPic_surface_1(String pic_surface_1) {
            this.pic_surface_1 = pic_surface_1;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getView_num() {
            return view_num;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        public String getKilometre() {
            return kilometre;
        }

        public void setKilometre(String kilometre) {
            this.kilometre = kilometre;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public void setLicense_reg_date(String license_reg_date) {
            this.license_reg_date = license_reg_date;
        }

        public String getCar_id() {
            return car_id;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public String getMy_price() {
            return my_price;
        }

        public void setMy_price(String my_price) {
            this.my_price = my_price;
        }

        public int getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(int limit_time) {
            this.limit_time = limit_time;
        }
    }
}
