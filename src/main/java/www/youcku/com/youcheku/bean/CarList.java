/*
 * Models a nested set of listing data as plain mutable objects: a top-level holder with string
 * counts and ids, plus lists and single objects of the static nested classes below or of types
 * declared elsewhere in the package. Nothing is computed here. Values enter through the setters
 * and leave through getters that return the stored reference, so a list handed out is the same
 * list that this object keeps. Only three getters change what they return, turning null into an
 * empty string, and LaunchBean adds a toString that prints its raw fields. No call order is
 * required, and every field starts as null, or 0 for the int fields.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * Every field is private and has one getter and one setter, with no validation, copying or
 * defaults, so a value that was never set stays null. Getter and setter names follow the
 * snake_case field names, so a rename must change all three together, along with any code that
 * matches them by name.
 */
public class CarList {
    /**
     * Stored as a String, not a boolean, so callers decide which text counts as having data; null
     * means the value was never set.
     */
    private String is_have_data;
    /**
     * Counts and ids here are strings, so a caller that needs a number must parse them and handle
     * null, an empty string or non-digit text; for example, Integer.parseInt(null) throws
     * NumberFormatException.
     */
    private String total_count;
    private AuctionRotationData auction_rotation_data;
    private String message_count;
    private String linkage_id;
    /**
     * A single nested object, and getLaunch() returns null when it was never set, so check it
     * before calling its getters, even the ones that default to an empty string.
     */
    private LaunchBean launch;
    private LastestMsg lastest_msg;
    /**
     * The list fields hold whatever List the setter received and nothing guards against null, so
     * code that iterates getSearch_condition() or the other list getters must check for null
     * first.
     */
    private List<SearchCondition> search_condition;
    private List<BannerInfoBean> banner_info;
    /**
     * Unlike the neighbouring collection fields, this is a single object that itself holds two
     * lists.
     */
    private AuctionDataBean auction_data;
    private List<ActivityBean> activity_data;
    private List<NewCarListBean> new_car_list;
    private List<PreSaleConfigData> pre_sale_config_data;
    private List<CarListBean> car_list;

    /**
     * Getters return the stored reference itself, so adding to or clearing a returned list also
     * changes this object's data; copy the list first if you need an independent one.
     */
    public List<ActivityBean> getActivity_data() {
        return activity_data;
    }

    /**
     * Two levels can be null: this getter, and then getAuction() or getSpecial() on its result.
     */
    public AuctionDataBean getAuction_data() {
        return auction_data;
    }

    /**
     * Returns the holder, not its list, so reaching an entry takes
     * getAuction_rotation_data().getList(), and either step can yield null.
     */
    public AuctionRotationData getAuction_rotation_data() {
        return auction_rotation_data;
    }

    public List<BannerInfoBean> getBanner_info() {
        return banner_info;
    }

    public List<CarListBean> getCar_list() {
        return car_list;
    }

    public String getIs_have_data() {
        return is_have_data;
    }

    public LastestMsg getLastest_msg() {
        return lastest_msg;
    }

    public LaunchBean getLaunch() {
        return launch;
    }

    public String getLinkage_id() {
        return linkage_id;
    }

    public String getMessage_count() {
        return message_count;
    }

    public List<NewCarListBean> getNew_car_list() {
        return new_car_list;
    }

    public List<PreSaleConfigData> getPre_sale_config_data() {
        return pre_sale_config_data;
    }

    public List<SearchCondition> getSearch_condition() {
        return search_condition;
    }

    public String getTotal_count() {
        return total_count;
    }

    /**
     * Setters keep the caller's reference rather than a copy, so later changes the caller makes to
     * that list show through the getters here.
     */
    public void setActivity_data(List<ActivityBean> activity_data) {
        this.activity_data = activity_data;
    }

    public void setAuction_data(AuctionDataBean auction_data) {
        this.auction_data = auction_data;
    }

    public void setAuction_rotation_data(AuctionRotationData auction_rotation_data) {
        this.auction_rotation_data = auction_rotation_data;
    }

    public void setBanner_info(List<BannerInfoBean> banner_info) {
        this.banner_info = banner_info;
    }

    public void setCar_list(List<CarListBean> car_list) {
        this.car_list = car_list;
    }

    public void setIs_have_data(String is_have_data) {
        this.is_have_data = is_have_data;
    }

    public void setLastest_msg(LastestMsg lastest_msg) {
        this.lastest_msg = lastest_msg;
    }

    public void setLaunch(LaunchBean launch) {
        this.launch = launch;
    }

    public void setLinkage_id(String linkage_id) {
        this.linkage_id = linkage_id;
    }

    public void setMessage_count(String message_count) {
        this.message_count = message_count;
    }

    public void setNew_car_list(List<NewCarListBean> new_car_list) {
        this.new_car_list = new_car_list;
    }

    public void setPre_sale_config_data(List<PreSaleConfigData> pre_sale_config_data) {
        this.pre_sale_config_data = pre_sale_config_data;
    }

    public void setSearch_condition(List<SearchCondition> search_condition) {
        this.search_condition = search_condition;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }


    /**
     * Declared static, like every nested class in this file, so instances can be created with a
     * plain new and need no enclosing CarList instance.
     */
    public static class AuctionDataBean {
        private List<BidCarBean> auction;
        /**
         * The element type is the nested DataBean of SpecialBidBean, not SpecialBidBean itself, so
         * code adding to this list must build that nested type.
         */
        private List<SpecialBidBean.DataBean> special;

        public List<BidCarBean> getAuction() {
            return auction;
        }

        public List<SpecialBidBean.DataBean> getSpecial() {
            return special;
        }

        /**
         * Replacing one list leaves the other untouched, because the two lists are independent.
         */
        public void setAuction(List<BidCarBean> auction) {
            this.auction = auction;
        }

        public void setSpecial(List<SpecialBidBean.DataBean> special) {
            this.special = special;
        }
    }

    /**
     * Pairs a count with a list of entries, but the two are set separately, so nothing keeps count
     * equal to list.size(), and either one may be null.
     */
    public static class AuctionRotationData {

        /**
         * A string, so comparing it with list.size() needs parsing first; for example, count "3"
         * must become 3 before the check.
         */
        private String count;
        private List<ListDTO> list;

        public String getCount() {
            return count;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Setting a new list does not update count.
         */
        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One entry of the rotation list; every field is a String except limit_time.
         */
        public static class ListDTO {

            private String car_id;
            private String end_time;
            private String id;
            private String kilometre;
            private String license_reg_date;
            /**
             * A boxed Integer, unlike the other fields, so it can be null; assigning
             * getLimit_time() to an int while it is null throws NullPointerException during
             * unboxing.
             */
            private Integer limit_time;
            private String location;
            /**
             * Prices, mileage and view counts are kept as text, so sorting or comparing them as
             * strings gives text order, where "900" sorts after "1000"; parse them first to get
             * numeric order.
             */
            private String max_price;
            private String pic_surface_1;
            private String plate_number;
            private String series;
            /**
             * Dates and times are plain strings, and their format is neither parsed nor checked
             * anywhere in this class.
             */
            private String start_date;
            private String start_time;
            private String starting_price;
            private String status;
            private String status_desc;
            private String type;
            private String type_desc;
            private String type_name;
            private String view_num;

            public String getCar_id() {
                return car_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getId() {
                return id;
            }

            public String getKilometre() {
                return kilometre;
            }

            public String getLicense_reg_date() {
                return license_reg_date;
            }

            public Integer getLimit_time() {
                return limit_time;
            }

            public String getLocation() {
                return location;
            }

            public String getMax_price() {
                return max_price;
            }

            public String getPic_surface_1() {
                return pic_surface_1;
            }

            public String getPlate_number() {
                return plate_number;
            }

            public String getSeries() {
                return series;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getStarting_price() {
                return starting_price;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public String getType() {
                return type;
            }

            public String getType_desc() {
                return type_desc;
            }

            public String getType_name() {
                return type_name;
            }

            public String getView_num() {
                return view_num;
            }

            public void setCar_id(String car_id) {
                this.car_id = car_id;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKilometre(String kilometre) {
                this.kilometre = kilometre;
            }

            public void setLicense_reg_date(String license_reg_date) {
                this.license_reg_date = license_reg_date;
            }

            /**
             * Accepts null, which the int fields elsewhere in this file cannot hold.
             */
            public void setLimit_time(Integer limit_time) {
                this.limit_time = limit_time;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setMax_price(String max_price) {
                this.max_price = max_price;
            }

            public void setPic_surface_1(String pic_surface_1) {
                this.pic_surface_1 = pic_surface_1;
            }

            public void setPlate_number(String plate_number) {
                this.plate_number = plate_number;
            }

            public void setSeries(String series) {
                this.series = series;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setStarting_price(String starting_price) {
                this.starting_price = starting_price;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatus_desc(String status_desc) {
                this.status_desc = status_desc;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setType_desc(String type_desc) {
                this.type_desc = type_desc;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setView_num(String view_num) {
                this.view_num = view_num;
            }
        }
    }

    /**
     * Every field is text, including show_gif, so callers must compare its string value rather
     * than test a boolean.
     */
    public static class SearchCondition {
        private String flag;
        private String img;
        private String name;
        private String show_gif;
        private String type;

        public String getFlag() {
            return flag;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getShow_gif() {
            return show_gif;
        }

        public String getType() {
            return type;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShow_gif(String show_gif) {
            this.show_gif = show_gif;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * getTitle is the only getter of this class that substitutes a value for null.
     */
    public static class BannerInfoBean {
        private String action;
        private String file_name;
        private String title;
        private String url;

        public String getAction() {
            return action;
        }

        public String getFile_name() {
            return file_name;
        }

        /**
         * Returns "" instead of null, so the title can be shown or concatenated without a null
         * check; after setTitle(null), getTitle().length() is 0, while the field itself is still
         * null.
         */
        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUrl() {
            return url;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Three strings with no defaults, so each getter may return null.
     */
    public static class LastestMsg {
        private String time;
        private String title;
        private String url;

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Null handling is mixed: getData_id and getWeb_url never return null, while getStart, getEnd,
     * getUrl, getAction and getN_c_id pass null through unchanged.
     */
    public static class LaunchBean {
        private String start;
        private String end;
        private String url;
        /**
         * A primitive int, so a value that was never set reads as 0 rather than null and cannot be
         * told apart from an explicit 0.
         */
        private int enable;
        private String action;
        private String n_c_id;
        private String web_url;
        private String data_id;

        public String getAction() {
            return action;
        }

        public String getData_id() {
            // Maps null to "", so callers can call equals or isEmpty on the result directly; an id
            // that was never set and one set to "" look the same here.
            return data_id == null ? "" : data_id;
        }

        public int getEnable() {
            return enable;
        }

        public String getEnd() {
            return end;
        }

        public String getN_c_id() {
            return n_c_id;
        }

        public String getStart() {
            return start;
        }

        public String getUrl() {
            return url;
        }

        public String getWeb_url() {
            // Applies the same null-to-empty rule as getData_id, while getUrl above does not.
            return web_url == null ? "" : web_url;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setN_c_id(String n_c_id) {
            this.n_c_id = n_c_id;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }

        @Override
        public String toString() {
            // Reads the fields directly, not the getters, so null prints as the text null even
            // where a getter would return "": with data_id unset, getData_id() returns "" but the
            // output contains data_id='null'. enable prints without quotes because it is an int.
            return "LaunchBean{" +
                    "start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    ", url='" + url + '\'' +
                    ", enable=" + enable +
                    ", action='" + action + '\'' +
                    ", n_c_id='" + n_c_id + '\'' +
                    ", web_url='" + web_url + '\'' +
                    ", data_id='" + data_id + '\'' +
                    '}';
        }
    }

    /**
     * Eight string fields; both price fields are text, so compare them only after parsing, and
     * either may be null.
     */
    public static class NewCarListBean {
        private String new_car_id;
        private String pic;
        private String sale_price;
        private String series;
        private String brand;
        private String config_id;
        private String recommend_price;
        private String type_name;

        public String getBrand() {
            return brand;
        }

        public String getConfig_id() {
            return config_id;
        }

        public String getNew_car_id() {
            return new_car_id;
        }

        public String getPic() {
            return pic;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getSeries() {
            return series;
        }

        public String getType_name() {
            return type_name;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setNew_car_id(String new_car_id) {
            this.new_car_id = new_car_id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * amount and recommend_price are strings like the other prices, and the two image fields,
     * image_url and car_config_pic, are kept separately, so neither falls back to the other.
     */
    public static class PreSaleConfigData {
        private String id;
        private String type_name;
        private String amount;
        private String image_url;
        private String car_config_pic;
        private String recommend_price;

        public String getAmount() {
            return amount;
        }

        public String getCar_config_pic() {
            return car_config_pic;
        }

        public String getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getRecommend_price() {
            return recommend_price;
        }

        public String getType_name() {
            return type_name;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCar_config_pic(String car_config_pic) {
            this.car_config_pic = car_config_pic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setRecommend_price(String recommend_price) {
            this.recommend_price = recommend_price;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * The largest record here; apart from pre_sale and the two tag lists, every field is a String,
     * including those named like flags such as is_sold, is_accident and is_warranty, whose meaning
     * depends on the text callers compare against.
     */
    public static class CarListBean {
        private String car_id;
        private String vin;
        private String city_id;
        /**
         * An int, so a record where this was never set reports 0.
         */
        private int pre_sale;
        private String sale_type;
        private String config_id;
        private String appearance_color;
        private String is_sold;
        private String plate_number;
        private String pre_price;
        private String kilometre;
        private String usage;
        private String register_license_status;
        private String license_reg_date;
        private String lower_price;
        private String is_accident;
        private String environmental_standards;
        private String mortgage_status;
        private String belong_project;
        private String type_name;
        private String sales_guidance_price;
        private String warehouse_type;
        private String color_name;
        /**
         * Either tag list may be null or empty, and callers that iterate must handle both; the
         * getters return the stored list, so changing it alters this record.
         */
        private List<String> car_tags;
        private List<String> sale_tags;
        private String is_warranty;
        private String pic_surface_1;
        private String yck_id;
        private String location;
        private String prepare;

        public String getAppearance_color() {
            return appearance_color;
        }

        public String getBelong_project() {
            return belong_project;
        }

        public String getCar_id() {
            return car_id;
        }

        public List<String> getCar_tags() {
            return car_tags;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getColor_name() {
            return color_name;
        }

        public String getConfig_id() {
            return config_id;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public String getIs_accident() {
            return is_accident;
        }

        public String getIs_sold() {
            return is_sold;
        }

        public String getIs_warranty() {
            return is_warranty;
        }

        public String getKilometre() {
            return kilometre;
        }

        public String getLicense_reg_date() {
            return license_reg_date;
        }

        public String getLocation() {
            return location;
        }

        public String getLower_price() {
            return lower_price;
        }

        public String getMortgage_status() {
            return mortgage_status;
        }

        public String getPic_surface_1() {
            return pic_surface_1;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getPre_price() {
            return pre_price;
        }

        /**
         * Returns a primitive, so unlike the String getters around it, this one never yields null.
         */
        public int getPre_sale() {
            return pre_sale;
        }

        public String getPrepare() {
            return prepare;
        }

        public String getRegister_license_status() {
            return register_license_status;
        }

        public List<String> getSale_tags() {
            return sale_tags;
        }

        public String getSale_type() {
            return sale_type;
        }

        public String getSales_guidance_price() {
            return sales_guidance_price;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUsage() {
            return usage;
        }

        /**
         * There is no format check on vin, so whatever was set, including null or an empty string,
         * comes back unchanged.
         */
        public String getVin() {
            return vin;
        }

        public String getWarehouse_type() {
            return warehouse_type;
        }

        public String getYck_id() {
            return yck_id;
        }

        public void setAppearance_color(String appearance_color) {
            this.appearance_color = appearance_color;
        }

        public void setBelong_project(String belong_project) {
            this.belong_project = belong_project;
        }

        public void setCar_id(String car_id) {
            this.car_id = car_id;
        }

        public void setCar_tags(List<String> car_tags) {
            this.car_tags = car_tags;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setColor_name(String color_name) {
            this.color_name = color_name;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public void setIs_accident(String is_accident) {
            this.is_accident = is_accident;
        }

        public void setIs_sold(String is_sold) {
            this.is_sold = is_sold;
        }

        public void setIs_warranty(String is_warranty) {
            this.is_warranty = is_warranty;
        }

        public void setKilometre(String kilometre) {
            this.kilometre = kilometre;
        }

        public void setLicense_reg_date(String license_reg_date) {
            this.license_reg_date = license_reg_date;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLower_price(String lower_price) {
            this.lower_price = lower_price;
        }

        public void setMortgage_status(String mortgage_status) {
            this.mortgage_status = mortgage_status;
        }

        public void setPic_surface_1(String pic_surface_1) {
            this.pic_surface_1 = pic_surface_1;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setPre_price(String pre_price) {
            this.pre_price = pre_price;
        }

        public void setPre_sale(int pre_sale) {
            this.pre_sale = pre_sale;
        }

        public void setPrepare(String prepare) {
            this.prepare = prepare;
        }

        public void setRegister_license_status(String register_license_status) {
            this.register_license_status = register_license_status;
        }

        public void setSale_tags(List<String> sale_tags) {
            this.sale_tags = sale_tags;
        }

        public void setSale_type(String sale_type) {
            this.sale_type = sale_type;
        }

        public void setSales_guidance_price(String sales_guidance_price) {
            this.sales_guidance_price = sales_guidance_price;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setWarehouse_type(String warehouse_type) {
            this.warehouse_type = warehouse_type;
        }

        /**
         * Like every setter in this class, this stores the value as given, with no trimming or
         * validation.
         */
        public void setYck_id(String yck_id) {
            this.yck_id = yck_id;
        }
    }
}
