/*
 * Carries a set of sale types between Android components as a tree of Parcelable objects.
 * CarSellTypeBean holds a list of DataBeanX; each DataBeanX holds one DataBean; each DataBean
 * holds a list of SellNameBean; each SellNameBean holds a list of ConditionDataBean. Each level
 * writes its own fields and then passes nested objects to writeTypedList or writeParcelable, and
 * the matching CREATOR constructors read them back in the same order. A Parcel stores values by
 * position only, so each writeToParcel and Parcel constructor pair must stay in lockstep. Apart
 * from the int check flag, all values are strings.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Example stream: status, msg and role_desc, then the DataBeanX list length. Each entry follows
 * with its type and type_id, then a nested DataBean holding is_limit, limit_amount and its
 * SellNameBean list.
 */
public class CarSellTypeBean implements Parcelable {
    private String status;
    private String msg;
    private String role_desc;
    /**
     * A null list written by writeTypedList comes back from createTypedArrayList as null, not as
     * an empty list.
     */
    private List<DataBeanX> data;

    public CarSellTypeBean(Parcel in) {
        status = in.readString();
        msg = in.readString();
        role_desc = in.readString();
        // createTypedArrayList pairs with writeTypedList in writeToParcel and uses
        // DataBeanX.CREATOR, so each element is built through the DataBeanX Parcel constructor.
        data = in.createTypedArrayList(DataBeanX.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when reading the bean from a Parcel, so
     * the name cannot change.
     */
    public static final Creator<CarSellTypeBean> CREATOR = new Creator<CarSellTypeBean>() {
        @Override
        public CarSellTypeBean createFromParcel(Parcel in) {
            return new CarSellTypeBean(in);
        }

        @Override
        public CarSellTypeBean[] newArray(int size) {
            return new CarSellTypeBean[size];
        }
    };

    public List<DataBeanX> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getRole_desc() {
        return role_desc;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRole_desc(String role_desc) {
        this.role_desc = role_desc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the constructor's order: three strings, then the typed list. Reordering
        // either side shifts every later value.
        dest.writeString(status);
        dest.writeString(msg);
        dest.writeString(role_desc);
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * One sale type. Its parcel form holds type, type_id, then data, and the constructor reads
     * them in that order.
     */
    public static class DataBeanX implements Parcelable {
        public DataBeanX(Parcel in) {
            type = in.readString();
            type_id = in.readString();
            // readParcelable uses the class name stored by writeParcelable, together with the
            // given class loader, to locate DataBean and call its CREATOR. A null data field is
            // written and read back as null.
            data = in.readParcelable(DataBean.class.getClassLoader());
        }

        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel in) {
                return new DataBeanX(in);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                return new DataBeanX[size];
            }
        };

        /**
         * Returns the single nested DataBean, or null when none was set or parcelled.
         */
        public DataBean getData() {
            return data;
        }

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        private String type;
        private String type_id;
        /**
         * data is a single object, unlike the list fields elsewhere in this tree, so it goes
         * through writeParcelable instead of writeTypedList.
         */
        private DataBean data;

        /**
         * Writes exactly the fields the constructor reads. Anything added here needs a
         * matching read at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(type_id);
            dest.writeParcelable(data, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Limit settings for a sale type. The parcel holds is_limit, limit_amount, then the typed
         * sell_name list. The first two are strings, so limit_amount must be parsed before any
         * arithmetic.
         */
        public static class DataBean implements Parcelable {
            public DataBean(Parcel in) {
                is_limit = in.readString();
                limit_amount = in.readString();
                // Pairs with writeTypedList(sell_name) at the end of writeToParcel, and each
                // element is built through SellNameBean.CREATOR.
                sell_name = in.createTypedArrayList(SellNameBean.CREATOR);
            }

            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            public String getIs_limit() {
                return is_limit;
            }

            public String getLimit_amount() {
                return limit_amount;
            }

            public List<SellNameBean> getSell_name() {
                return sell_name;
            }

            public void setIs_limit(String is_limit) {
                this.is_limit = is_limit;
            }

            public void setLimit_amount(String limit_amount) {
                this.limit_amount = limit_amount;
            }

            public void setSell_name(List<SellNameBean> sell_name) {
                this.sell_name = sell_name;
            }

            /**
             * The limit flag is kept as text and nothing here converts it, so callers compare the
             * string themselves.
             */
            private String is_limit;
            private String limit_amount;
            private List<SellNameBean> sell_name;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written in the order the constructor reads: is_limit, limit_amount, sell_name.
                dest.writeString(is_limit);
                dest.writeString(limit_amount);
                dest.writeTypedList(sell_name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One commission option under a sale type. Its parcel form is three strings, then the
             * ConditionDataBean list, then the int check.
             */
            public static class SellNameBean implements Parcelable {
                public SellNameBean(Parcel in) {
                    condition_name_title = in.readString();
                    commission_money = in.readString();
                    commission_type_id = in.readString();
                    condition_data = in.createTypedArrayList(ConditionDataBean.CREATOR);
                    // check is read last because writeToParcel writes it last, after the nested
                    // list. Moving either side corrupts the values around it.
                    check = in.readInt();
                }

                public static final Creator<SellNameBean> CREATOR = new Creator<SellNameBean>() {
                    @Override
                    public SellNameBean createFromParcel(Parcel in) {
                        return new SellNameBean(in);
                    }

                    @Override
                    public SellNameBean[] newArray(int size) {
                        return new SellNameBean[size];
                    }
                };

                /**
                 * check holds Java's default of 0 until setCheck or the parcel assigns a value.
                 */
                public int getCheck() {
                    return check;
                }

                public String getCommission_money() {
                    return commission_money;
                }

                public String getCommission_type_id() {
                    return commission_type_id;
                }

                public List<ConditionDataBean> getCondition_data() {
                    return condition_data;
                }

                public String getCondition_name_title() {
                    return condition_name_title;
                }

                public void setCheck(int check) {
                    this.check = check;
                }

                public void setCommission_money(String commission_money) {
                    this.commission_money = commission_money;
                }

                public void setCommission_type_id(String commission_type_id) {
                    this.commission_type_id = commission_type_id;
                }

                public void setCondition_data(List<ConditionDataBean> condition_data) {
                    this.condition_data = condition_data;
                }

                public void setCondition_name_title(String condition_name_title) {
                    this.condition_name_title = condition_name_title;
                }

                private String condition_name_title;
                private String commission_money;
                private String commission_type_id;
                private List<ConditionDataBean> condition_data;
                /**
                 * The only non-string value in the tree, and it is parcelled as an int.
                 */
                private int check;

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(condition_name_title);
                    dest.writeString(commission_money);
                    dest.writeString(commission_type_id);
                    // writeTypedList writes the list length before the elements. That tells the
                    // reader how many ConditionDataBean records to build before it reads check.
                    dest.writeTypedList(condition_data);
                    dest.writeInt(check);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * One payment condition: nine strings written and read in the same fixed order,
                 * from name through choise, with no nested objects.
                 */
                public static class ConditionDataBean implements Parcelable {
                    public ConditionDataBean(Parcel in) {
                        name = in.readString();
                        pay_type = in.readString();
                        first_amount = in.readString();
                        sec_amounts = in.readString();
                        amounts = in.readString();
                        preferential_price = in.readString();
                        rate = in.readString();
                        rate_dec = in.readString();
                        // choise is the last read, matching the last writeString in writeToParcel.
                        choise = in.readString();
                    }

                    public static final Creator<ConditionDataBean> CREATOR = new Creator<ConditionDataBean>() {
                        @Override
                        public ConditionDataBean createFromParcel(Parcel in) {
                            return new ConditionDataBean(in);
                        }

                        @Override
                        public ConditionDataBean[] newArray(int size) {
                            return new ConditionDataBean[size];
                        }
                    };

                    public String getAmounts() {
                        return amounts;
                    }

                    public String getChoise() {
                        return choise;
                    }

                    public String getFirst_amount() {
                        return first_amount;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getPay_type() {
                        return pay_type;
                    }

                    public String getPreferential_price() {
                        return preferential_price;
                    }

                    public String getRate() {
                        return rate;
                    }

                    public String getRate_dec() {
                        return rate_dec;
                    }

                    public String getSec_amounts() {
                        return sec_amounts;
                    }

                    public void setAmounts(String amounts) {
                        this.amounts = amounts;
                    }

                    public void setChoise(String choise) {
                        this.choise = choise;
                    }

                    public void setFirst_amount(String first_amount) {
                        this.first_amount = first_amount;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPay_type(String pay_type) {
                        this.pay_type = pay_type;
                    }

                    public void setPreferential_price(String preferential_price) {
                        this.preferential_price = preferential_price;
                    }

                    public void setRate(String rate) {
                        this.rate = rate;
                    }

                    public void setRate_dec(String rate_dec) {
                        this.rate_dec = rate_dec;
                    }

                    public void setSec_amounts(String sec_amounts) {
                        this.sec_amounts = sec_amounts;
                    }

                    private String name;
                    private String pay_type;
                    private String first_amount;
                    private String sec_amounts;
                    /**
                     * first_amount, sec_amounts, amounts, preferential_price, rate and rate_dec
                     * are all strings, so parse them before any arithmetic.
                     */
                    private String amounts;
                    private String preferential_price;
                    private String rate;
                    private String rate_dec;
                    private String choise;

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The order must match the constructor: name, pay_type, first_amount,
                        // sec_amounts, amounts, preferential_price, rate, rate_dec, choise.
                        dest.writeString(name);
                        dest.writeString(pay_type);
                        dest.writeString(first_amount);
                        dest.writeString(sec_amounts);
                        dest.writeString(amounts);
                        dest.writeString(preferential_price);
                        dest.writeString(rate);
                        dest.writeString(rate_dec);
                        dest.writeString(choise);
                    }
                }
            }
        }
    }
}
