/*
 * Holds one socket message of special sessions as Gson fills it: the fields inherited from
 * BaseSocketDataBean plus a list of sessions, each a flat record that Gson writes by reflection.
 * Each field name, or its SerializedName, must match the JSON key, or that field stays at its
 * default. Only limit_time can be set after parsing; every other value changes only when a new
 * message is parsed.
 */
package www.youcku.com.youcheku.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Special sessions, as the socket sends them ("auction_special"; also the dark sessions inside
 * "auction_list"). limit_time arrives as seconds left and the adapters turn it into an end time.
 */
public class SpecialBidBean extends BaseSocketDataBean {
    /**
     * Null when the message has no "data" key, and possibly empty, so check both before looping
     * over the sessions.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Named statusX in Java but still filled from the JSON key "status"; removing the
         * annotation while keeping this name would leave it at 0.
         */
        @SerializedName("status")
        private int statusX;
        private String id;
        private String car_id;
        private String title;
        private String type;
        private String type_name;
        private String type_desc;
        private String status_desc;
        private String start_time;
        private String end_time;
        private String duration;
        /**
         * Unlike the other times this is a long, not a string; a missing key leaves it at 0.
         */
        private long limit_time;
        private String car_num;
        private String kilometre;
        private String location;
        private String plate_number;
        private String license_reg_date;
        /**
         * A list of picture addresses, null when the key is absent, so a reader taking the first
         * picture must check both null and size.
         */
        private List<String> pic_surface;
        private String view_num;
        /**
         * The three prices and my_price stay text as sent, so any sum or comparison needs parsing
         * first, with null allowed for a missing key.
         */
        private String starting_price;
        private String max_price;
        private String my_price;
        private String charge_free;

        public int getStatusX() {
            return statusX;
        }

        /**
         * The only setter in the class: it overwrites the parsed value in place, so after a call
         * getLimit_time no longer returns what the socket sent.
         */
        public void setLimit_time(long limit_time) {
            this.limit_time = limit_time;
        }

        public String getId() {
            return id;
        }

        public String getCar_id() {
            return car_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_desc() {
            return type_desc;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDuration() {
            return duration;
        }

        public long getLimit_time() {
            return limit_time;
        }

        public String getCar_num() {
            return car_num;
        }

        public String getKilometre() {
            return kilometre;
        }

        public String getLocation() {
            return location;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public List<String> getPic_surface() {
            return pic_surface;
        }

        public String getView_num() {
            return view_num;
        }

        public String getStarting_price() {
            return starting_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getMy_price() {
            return my_price;
        }

        public String getCharge_free() {
            return charge_free;
        }
    }
}
