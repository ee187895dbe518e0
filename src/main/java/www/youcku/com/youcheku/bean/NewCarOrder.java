/*
 * Models a list of new-car orders: the outer object holds only a list of DataBean, each DataBean
 * is one order with member_name, status text, a price and a car count, and each order nests a list
 * of NewCarsBean entries. All members are plain getters and setters, so every list and string
 * reads null until set and every int reads 0.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class NewCarOrder {

    /**
     * Null until setData runs; the getter hands back the same list reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String add_time;
        /**
         * car_num is an int on the order but a String on each NewCarsBean, so comparing or summing
         * them needs a parse, e.g. Integer.parseInt("2") + 1 gives 3, while "2" + 1 gives "21".
         */
        private int car_num;
        /**
         * deal_price exists both here and on each NewCarsBean; nothing in these classes sums the
         * per-car values into this one or checks that they agree.
         */
        private String deal_price;
        /**
         * intention_id also appears on each NewCarsBean; the two are stored separately and never
         * compared here.
         */
        private String intention_id;
        private String member_name;
        private List<NewCarsBean> new_cars;
        private String status_desc;

        public String getAdd_time() {
            return add_time;
        }

        public int getCar_num() {
            return car_num;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getIntention_id() {
            return intention_id;
        }

        public String getMember_name() {
            return member_name;
        }

        /**
         * Returns the stored list itself; it may be null or empty, so iterate only after checking.
         */
        public List<NewCarsBean> getNew_cars() {
            return new_cars;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setCar_num(int car_num) {
            this.car_num = car_num;
        }

        public void setDeal_price(String deal_price) {
            this.deal_price = deal_price;
        }

        public void setIntention_id(String intention_id) {
            this.intention_id = intention_id;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        /**
         * Stores the caller's list by reference, so later edits to it show through getNew_cars.
         */
        public void setNew_cars(List<NewCarsBean> new_cars) {
            this.new_cars = new_cars;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        /**
         * One car entry inside an order, with every field held as a String.
         */
        public static class NewCarsBean {
            private String brand;
            private String car_num;
            /**
             * Money fields (car_price, deal_price, delivery_fee, on_plate_fee, other_fee) are
             * strings; adding them needs parsing first, for example new BigDecimal("100").add(new
             * BigDecimal("20")) gives 120, while string concatenation would give "10020".
             */
            private String car_price;
            private String color;
            private String deal_price;
            private String delivery_fee;
            private String id;
            private String intention_id;
            private String n_c_id;
            private String on_plate_fee;
            private String other_fee;
            private String pic;
            private String type_name;
            private String uptate_time;

            public String getBrand() {
                return brand;
            }

            public String getCar_num() {
                return car_num;
            }

            public String getCar_price() {
                return car_price;
            }

            public String getColor() {
                return color;
            }

            public String getDeal_price() {
                return deal_price;
            }

            public String getDelivery_fee() {
                return delivery_fee;
            }

            public String getId() {
                return id;
            }

            public String getIntention_id() {
                return intention_id;
            }

            public String getN_c_id() {
                return n_c_id;
            }

            public String getOn_plate_fee() {
                return on_plate_fee;
            }

            public String getOther_fee() {
                return other_fee;
            }

            public String getPic() {
                return pic;
            }

            public String getType_name() {
                return type_name;
            }

            public String getUptate_time() {
                return uptate_time;
            }

            /**
             * Setters store values as given, with no trimming or null checks.
             */
            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setCar_num(String car_num) {
                this.car_num = car_num;
            }

            public void setCar_price(String car_price) {
                this.car_price = car_price;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setDeal_price(String deal_price) {
                this.deal_price = deal_price;
            }

            public void setDelivery_fee(String delivery_fee) {
                this.delivery_fee = delivery_fee;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIntention_id(String intention_id) {
                this.intention_id = intention_id;
            }

            public void setN_c_id(String n_c_id) {
                this.n_c_id = n_c_id;
            }

            public void setOn_plate_fee(String on_plate_fee) {
                this.on_plate_fee = on_plate_fee;
            }

            public void setOther_fee(String other_fee) {
                this.other_fee = other_fee;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setUptate_time(String uptate_time) {
                this.uptate_time = uptate_time;
            }
        }
    }
}
