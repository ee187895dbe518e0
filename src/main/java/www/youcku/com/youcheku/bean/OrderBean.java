/*
 * Holds an order-list result as nested plain beans: OrderBean carries totals, a status code, a uid
 * and a list of OrderDataBean orders; each order carries a list of CarInfoBean cars; each car may
 * carry one OwnershipTransferDepositInfoBean. Apart from getOrder_remaining_time, which swaps
 * blank values for "0", every accessor plainly reads or writes its field. The nested beans
 * implement Serializable, and the two innermost also implement Parcelable. For Parcelable,
 * writeToParcel and the Parcel constructor must list the same fields in the same order, or every
 * value after the first mismatch is read into the wrong field.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level container. Unlike its nested classes, it implements neither Serializable nor
 * Parcelable, so only an OrderDataBean or a CarInfoBean can be handed on through those mechanisms,
 * not the whole result.
 */
public class OrderBean {
    /**
     * Kept as text, while vehicle_payment_count below is an int, so a caller that needs a number
     * from this has to parse it and handle null.
     */
    private String count_order;
    /**
     * Stays null until set. The getter hands back this same list reference, not a copy, so a
     * caller who changes the list changes this bean's contents too.
     */
    private List<OrderDataBean> order_data;
    /**
     * A primitive int, so it reads as 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    private int status;
    private String uid;
    /**
     * Also a primitive, defaulting to 0 when never set.
     */
    private int vehicle_payment_count;

    public String getCount_order() {
        return count_order;
    }

    public List<OrderDataBean> getOrder_data() {
        return order_data;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public int getVehicle_payment_count() {
        return vehicle_payment_count;
    }

    public void setCount_order(String count_order) {
        this.count_order = count_order;
    }

    public void setOrder_data(List<OrderDataBean> order_data) {
        this.order_data = order_data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVehicle_payment_count(int vehicle_payment_count) {
        this.vehicle_payment_count = vehicle_payment_count;
    }

    /**
     * One order. Being Serializable, it also serializes its car_info elements, which are
     * CarInfoBean and Serializable as well.
     */
    public static class OrderDataBean implements Serializable{

        private String type;
        /**
         * Defaults to false. The accessors are named isCheck and setCheck, not after the field
         * name, so any name-based property lookup sees a property called "check".
         */
        private boolean isCheck;
        private String add_time;
        private int car_total_count;
        private String cars_price;
        private String conc;
        private String discount;
        private String order_id;
        private String order_no;
        private String order_remaining_time;
        private String order_total_amount;
        private String order_type;
        private String organ_id;
        private String paied_total_amount;
        private String pay_type;
        private String status;
        private String status_desc;

        /**
         * Held as an int flag, defaulting to 0 when never set.
         */
        private int is_gray;
        private String total_conc_amount;
        private String msg;
        private String total_ownership_transfer_deposit;

        public String getTotal_conc_amount() {
            return total_conc_amount;
        }

        public void setTotal_conc_amount(String total_conc_amount) {
            this.total_conc_amount = total_conc_amount;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getTotal_ownership_transfer_deposit() {
            return total_ownership_transfer_deposit;
        }

        public void setTotal_ownership_transfer_deposit(String total_ownership_transfer_deposit) {
            this.total_ownership_transfer_deposit = total_ownership_transfer_deposit;
        }

        public int getIs_gray() {
            return is_gray;
        }

        public void setIs_gray(int is_gray) {
            this.is_gray = is_gray;
        }

        public String getConc() {
            return conc;
        }

        public void setConc(String conc) {
            this.conc = conc;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public List<CarInfoBean> getCar_info() {
            return car_info;
        }

        public void setCar_info(List<CarInfoBean> car_info) {
            this.car_info = car_info;
        }

        /**
         * Declared after its own accessors. Java field order does not affect behaviour here, since
         * this class writes nothing positional.
         */
        private List<CarInfoBean> car_info;
        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getCar_total_count() {
            return car_total_count;
        }

        public void setCar_total_count(int car_total_count) {
            this.car_total_count = car_total_count;
        }

        public String getCars_price() {
            return cars_price;
        }

        public void setCars_price(String cars_price) {
            this.cars_price = cars_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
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

        /**
         * Normalises three empty forms to "0": null, "" and the literal text "null". For example,
         * "null" gives "0" and "120" gives "120". Any other non-numeric text, such as " " or
         * "abc", is returned unchanged, so a caller that parses this still has to expect failure.
         */
        public String getOrder_remaining_time() {
            return order_remaining_time == null || "".equals(order_remaining_time) || "null".equals(order_remaining_time) ? "0" : order_remaining_time;
        }

        /**
         * Stores the raw value. The "0" substitution happens only in the getter, so the field
         * itself can still hold null, "" or "null".
         */
        public void setOrder_remaining_time(String order_remaining_time) {
            this.order_remaining_time = order_remaining_time;
        }

        public String getOrder_total_amount() {
            return order_total_amount;
        }

        public void setOrder_total_amount(String order_total_amount) {
            this.order_total_amount = order_total_amount;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        public String getPaied_total_amount() {
            return paied_total_amount;
        }

        public void setPaied_total_amount(String paied_total_amount) {
            this.paied_total_amount = paied_total_amount;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        /**
         * This order-level status is a String, whereas OrderBean.status is an int, so the two
         * cannot be compared directly.
         */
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

        /**
         * One car within an order. It implements both Parcelable and Serializable. The Parcel form
         * is defined only by writeToParcel and the Parcel constructor below, and includes the
         * nested deposit bean.
         */
        public static class CarInfoBean implements Parcelable,Serializable {

            private String amount_paid;
            private String balance_payment;//尾款金额
            private String car_id;
            private String is_cleared_up;//是否清掉车
            private String car_order_id;
            private String deal_price;
            private String delivery_fee;
            private String delivery_fee_belong;
            private String mention_fee;
            private String mention_fee_belong;
            private String order_id;
            private String other_fee;
            private String other_fee_belong;
            private String pic_main;
            private String car_status;
            /**
             * Primitive int, sent through the Parcel with writeInt and readInt rather than as a
             * string, so its slot must stay an int in both methods.
             */
            private int button_display;
            private String re_detection_id;//重检id
            private String detection_id;
            private String show_bond;
            private String payment_ratio;//支付比例
            private String status;
            private String sign_status;
            /**
             * Primitive int, like button_display, and the only other non-string scalar in the
             * Parcel layout.
             */
            private int is_transfer;
            private String transfer_status;
            private String type_name;
            private String name;//店名
            private String choice;//是否是优车选
            private String remaining_allocation_amount;//剩余分配金额（尾款）
            private String plate_number;
            private String vin;
            /**
             * Uses camelCase where most neighbouring fields use snake_case. The accessors follow
             * the field name as written.
             */
            private String payPrice;
            private String first_payment;
            private String second_payment;
            private String pay_type_two;
            private String location;
            private String hasOwnershipDeposit;// 是否支付了过户保证金  1表示已支付
            private String isShowOwnershipDepositButton;// 是否显示组合支付按钮
            private String transferMoney;// 过户费用

            //增车
            private String is_deposit;//过户费用的组合支付
            private String expect_pick_day; //预约提车时间

            /**
             * This and is_settle are written near the end of the Parcel layout, after
             * expect_pick_day, so their position depends on every field written before them.
             */
            private String pick_way;
            private String is_settle;


            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getPay_type_two() {
                return pay_type_two;
            }

            public void setPay_type_two(String pay_type_two) {
                this.pay_type_two = pay_type_two;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(String payPrice) {
                this.payPrice = payPrice;
            }

            public String getIs_settle() {
                return is_settle;
            }

            public void setIs_settle(String is_settle) {
                this.is_settle = is_settle;
            }

            public String getPick_way() {
                return pick_way;
            }

            public void setPick_way(String pick_way) {
                this.pick_way = pick_way;
            }

            public String getExpect_pick_day() {
                return expect_pick_day;
            }

            public void setExpect_pick_day(String expect_pick_day) {
                this.expect_pick_day = expect_pick_day;
            }

            public String getRe_detection_id() {
                return re_detection_id;
            }

            public void setRe_detection_id(String re_detection_id) {
                this.re_detection_id = re_detection_id;
            }

            public String getDetection_id() {
                return detection_id;
            }

            public void setDetection_id(String detection_id) {
                this.detection_id = detection_id;
            }

            public String getHasOwnershipDeposit() {
                return hasOwnershipDeposit;
            }

            public void setHasOwnershipDeposit(String hasOwnershipDeposit) {
                this.hasOwnershipDeposit = hasOwnershipDeposit;
            }

            public String getIsShowOwnershipDepositButton() {
                return isShowOwnershipDepositButton;
            }

            public void setIsShowOwnershipDepositButton(String isShowOwnershipDepositButton) {
                this.isShowOwnershipDepositButton = isShowOwnershipDepositButton;
            }

            public String getTransferMoney() {
                return transferMoney;
            }

            public void setTransferMoney(String transferMoney) {
                this.transferMoney = transferMoney;
            }

            public String getIs_deposit() {
                return is_deposit;
            }

            public void setIs_deposit(String is_deposit) {
                this.is_deposit = is_deposit;
            }

            public OwnershipTransferDepositInfoBean getOwnership_transfer_deposit_info() {
                return ownership_transfer_deposit_info;
            }

            public void setOwnership_transfer_deposit_info(OwnershipTransferDepositInfoBean ownership_transfer_deposit_info) {
                this.ownership_transfer_deposit_info = ownership_transfer_deposit_info;
            }

            /**
             * May be null. writeParcelable and readParcelable carry a null reference across as
             * null, so a car without deposit info survives the round trip.
             */
            private OwnershipTransferDepositInfoBean ownership_transfer_deposit_info;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIs_cleared_up() {
                return is_cleared_up;
            }

            public void setIs_cleared_up(String is_cleared_up) {
                this.is_cleared_up = is_cleared_up;
            }

            public String getBalance_payment() {
                return balance_payment;
            }

            public void setBalance_payment(String balance_payment) {
                this.balance_payment = balance_payment;
            }

            public String getChoice() {
                return choice;
            }

            public void setChoice(String choice) {
                this.choice = choice;
            }

            public String getRemaining_allocation_amount() {
                return remaining_allocation_amount;
            }

            public void setRemaining_allocation_amount(String remaining_allocation_amount) {
                this.remaining_allocation_amount = remaining_allocation_amount;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public String getAmount_paid() {
                return amount_paid;
            }

            public void setAmount_paid(String amount_paid) {
                this.amount_paid = amount_paid;
            }
            public String getSecond_payment() {
                return second_payment;
            }

            public void setSecond_payment(String second_payment) {
                this.second_payment = second_payment;
            }
            public String getFirst_payment() {
                return first_payment;
            }

            public void setFirst_payment(String first_payment) {
                this.first_payment = first_payment;
            }
            public String getPayment_ratio() {
                return payment_ratio;
            }

            public void setPayment_ratio(String payment_ratio) {
                this.payment_ratio = payment_ratio;
            }

            public String getCar_id() {
                return car_id;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public String getCar_order_id() {
                return car_order_id;
            }

            public void setCar_order_id(String car_order_id) {
                this.car_order_id = car_order_id;
            }

            public String getDeal_price() {
                return deal_price;
            }

            public void setDeal_price(String deal_price) {
                this.deal_price = deal_price;
            }

            public String getDelivery_fee() {
                return delivery_fee;
            }

            public void setDelivery_fee(String delivery_fee) {
                this.delivery_fee = delivery_fee;
            }

            public String getDelivery_fee_belong() {
                return delivery_fee_belong;
            }

            public void setDelivery_fee_belong(String delivery_fee_belong) {
                this.delivery_fee_belong = delivery_fee_belong;
            }

            public String getMention_fee() {
                return mention_fee;
            }

            public void setMention_fee(String mention_fee) {
                this.mention_fee = mention_fee;
            }

            public String getMention_fee_belong() {
                return mention_fee_belong;
            }

            public void setMention_fee_belong(String mention_fee_belong) {
                this.mention_fee_belong = mention_fee_belong;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOther_fee() {
                return other_fee;
            }

            public void setOther_fee(String other_fee) {
                this.other_fee = other_fee;
            }

            public String getOther_fee_belong() {
                return other_fee_belong;
            }

            public void setOther_fee_belong(String other_fee_belong) {
                this.other_fee_belong = other_fee_belong;
            }

            public String getPic_main() {
                return pic_main;
            }

            public void setPic_main(String pic_main) {
                this.pic_main = pic_main;
            }

            public String getCar_status() {
                return car_status;
            }

            public int getButton_display() {
                return button_display;
            }

            public void setButton_display(int button_display) {
                this.button_display = button_display;
            }

            public void setCar_status(String car_status) {
                this.car_status = car_status;
            }

            public String getShow_bond() {
                return show_bond;
            }

            public void setShow_bond(String show_bond) {
                this.show_bond = show_bond;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSign_status() {
                return sign_status;
            }
            public void setSign_status(String sign_status) {
                this.sign_status = sign_status;
            }

            public int getIs_transfer() {
                return is_transfer;
            }

            public void setIs_transfer(int is_transfer) {
                this.is_transfer = is_transfer;
            }

            public String getTransfer_status() {
                return transfer_status;
            }

            public void setTransfer_status(String transfer_status) {
                this.transfer_status = transfer_status;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            /**
             * Deposit breakdown for one car, with three text amounts. Only a Parcel constructor is
             * declared, so Java supplies no no-argument constructor and new instances have to come
             * from a Parcel. Serializable restoring does not need one for this class.
             */
            public static class OwnershipTransferDepositInfoBean implements Parcelable, Serializable {
                private String deposit;// 过户费用明细

                private String frozenAmount;// 已经冻结

                private String unfrostAmount;// 已经解除冻结

                public String getDeposit() {
                    return deposit;
                }

                public void setDeposit(String deposit) {
                    this.deposit = deposit;
                }

                public String getFrozenAmount() {
                    return frozenAmount;
                }

                public void setFrozenAmount(String frozenAmount) {
                    this.frozenAmount = frozenAmount;
                }

                public String getUnfrostAmount() {
                    return unfrostAmount;
                }

                public void setUnfrostAmount(String unfrostAmount) {
                    this.unfrostAmount = unfrostAmount;
                }

                @Override
                public int describeContents() {
                    // Zero means the flattened content holds no file descriptors, which is true
                    // here because only strings are written.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The fields are written as deposit, frozenAmount, unfrostAmount. The
                    // constructor below reads them back in exactly this order.
                    dest.writeString(this.deposit);
                    dest.writeString(this.frozenAmount);
                    dest.writeString(this.unfrostAmount);
                }

                /**
                 * Reads the three strings in the order writeToParcel wrote them. Swapping any two
                 * lines here would silently swap the amounts.
                 */
                public OwnershipTransferDepositInfoBean(Parcel in) {
                    this.deposit = in.readString();
                    this.frozenAmount = in.readString();
                    this.unfrostAmount = in.readString();
                }

                /**
                 * Android looks up a public static final field named CREATOR to rebuild this type
                 * from a Parcel. createFromParcel simply delegates to the Parcel constructor.
                 */
                public static final Creator<OwnershipTransferDepositInfoBean> CREATOR = new Creator<OwnershipTransferDepositInfoBean>() {
                    @Override
                    public OwnershipTransferDepositInfoBean createFromParcel(Parcel source) {
                        return new OwnershipTransferDepositInfoBean(source);
                    }

                    @Override
                    public OwnershipTransferDepositInfoBean[] newArray(int size) {
                        // Returns an array of the requested size with every slot null. Parcel
                        // fills it element by element.
                        return new OwnershipTransferDepositInfoBean[size];
                    }
                };
            }


            @Override
            public int describeContents() {
                // Zero, since none of the 43 values written below is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.car_order_id);
                dest.writeString(this.amount_paid);
                dest.writeString(this.order_id);
                dest.writeString(this.car_id);
                dest.writeString(this.deal_price);
                dest.writeString(this.status);
                dest.writeString(this.mention_fee);
                dest.writeString(this.mention_fee_belong);
                dest.writeString(this.delivery_fee);
                dest.writeString(this.delivery_fee_belong);
                dest.writeString(this.other_fee);
                dest.writeString(this.other_fee_belong);
                // The first int slot, 13th in the sequence. The constructor reads it with readInt
                // at the same position.
                dest.writeInt(this.button_display);
                dest.writeString(this.car_status);
                dest.writeString(this.remaining_allocation_amount);
                dest.writeString(this.plate_number);
                dest.writeString(this.vin);
                dest.writeString(this.type_name);
                dest.writeString(this.pic_main);
                dest.writeString(this.sign_status);
                dest.writeString(this.payPrice);
                dest.writeString(this.is_cleared_up);
                // The second int slot, 23rd in the sequence, mirrored by readInt in the
                // constructor.
                dest.writeInt(this.is_transfer);
                dest.writeString(this.transfer_status);
                dest.writeString(this.hasOwnershipDeposit);
                dest.writeString(this.isShowOwnershipDepositButton);
                dest.writeString(this.is_deposit);
                // Written with the same flags this method received. A null value is recorded as
                // null and read back as null.
                dest.writeParcelable(this.ownership_transfer_deposit_info, flags);
                dest.writeString(this.transferMoney);
                dest.writeString(this.choice);
                dest.writeString(this.name);
                dest.writeString(this.first_payment);
                dest.writeString(this.second_payment);
                dest.writeString(this.balance_payment);
                dest.writeString(this.payment_ratio);
                dest.writeString(this.expect_pick_day);
                dest.writeString(this.pick_way);
                dest.writeString(this.is_settle);
                dest.writeString(this.pay_type_two);
                dest.writeString(this.show_bond);
                dest.writeString(this.location);
                dest.writeString(this.re_detection_id);
                dest.writeString(this.detection_id);
            }

            /**
             * Needed explicitly because declaring the Parcel constructor removes Java's implicit
             * no-argument one. Instances built this way start with every field null or 0 and are
             * filled through setters.
             */
            public CarInfoBean() {
            }

            /**
             * Reads values back in exactly the order writeToParcel wrote them, starting from
             * car_order_id. It consumes the two ints with readInt at their matching positions and
             * finishes with detection_id.
             */
            public CarInfoBean(Parcel in) {
                this.car_order_id = in.readString();
                this.amount_paid = in.readString();
                this.order_id = in.readString();
                this.car_id = in.readString();
                this.deal_price = in.readString();
                this.status = in.readString();
                this.mention_fee = in.readString();
                this.mention_fee_belong = in.readString();
                this.delivery_fee = in.readString();
                this.delivery_fee_belong = in.readString();
                this.other_fee = in.readString();
                this.other_fee_belong = in.readString();
                this.button_display = in.readInt();
                this.car_status = in.readString();
                this.remaining_allocation_amount = in.readString();
                this.plate_number = in.readString();
                this.vin = in.readString();
                this.type_name = in.readString();
                this.pic_main = in.readString();
                this.sign_status = in.readString();
                this.payPrice = in.readString();
                this.is_cleared_up = in.readString();
                this.is_transfer = in.readInt();
                this.transfer_status = in.readString();
                this.hasOwnershipDeposit = in.readString();
                this.isShowOwnershipDepositButton = in.readString();
                this.is_deposit = in.readString();
                // Passes this nested class's loader so Parcel can find its CREATOR when rebuilding
                // the deposit info. It yields null if null was written.
                this.ownership_transfer_deposit_info = in.readParcelable(OwnershipTransferDepositInfoBean.class.getClassLoader());
                this.transferMoney = in.readString();
                this.choice = in.readString();
                this.name = in.readString();
                this.first_payment = in.readString();
                this.second_payment = in.readString();
                this.balance_payment = in.readString();
                this.payment_ratio = in.readString();
                this.expect_pick_day = in.readString();
                this.pick_way = in.readString();
                this.is_settle = in.readString();
                this.pay_type_two = in.readString();
                this.show_bond = in.readString();
                this.location = in.readString();
                this.re_detection_id = in.readString();
                this.detection_id = in.readString();
            }

            /**
             * The CREATOR field Android uses to rebuild a car from a Parcel. Each rebuilt car is a
             * new instance built through the Parcel constructor.
             */
            public static final Creator<CarInfoBean> CREATOR = new Creator<CarInfoBean>() {
                @Override
                public CarInfoBean createFromParcel(Parcel source) {
                    return new CarInfoBean(source);
                }

                @Override
                public CarInfoBean[] newArray(int size) {
                    // Allocates the requested number of slots, all null until Parcel fills them.
                    return new CarInfoBean[size];
                }
            };
        }
    }
}
