/*
 * Holds the detail data for one vehicle as a tree of plain data holders. At the top is a record
 * with a status code, a type string, an examine-auth string, a vehicle-info block, a report
 * summary and a list of detection reports. Each detection report holds a list of
 * DetestionReportSon points, and each point holds a list of DetestionReportSonSon entries, which
 * in turn hold a list of Pic objects. Of the types declared here, only those two lower levels
 * implement Parcelable, so a point and its nested entries can pass through an Android Parcel while
 * the top-level record, DetectionReport and CarInfoBean cannot. No method here computes anything:
 * every accessor reads or writes one field directly, and values are not checked, copied or
 * defaulted beyond Java's own zero and null.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so Java supplies a no-argument one, and every field starts at
 * 0 or null until a setter runs. Code reading car_info, report_summary or detection_report must
 * therefore allow for null.
 */
public class CarDetailBeanType6
{



    /**
     * A primitive int, so an unset status reads as 0 and cannot be told apart from a status that
     * was explicitly set to 0.
     */
    private int status;
    private String type;
    private CarInfoBean car_info;
    /**
     * Kept as a String and never interpreted inside this class; it stays null until setExamineAuth
     * runs.
     */
    private String examineAuth;
    private ReportSummaryDescribeBean report_summary;
    /**
     * Declared as the List interface here, while DetectionReport and DetestionReportSon use
     * ArrayList for their child lists, so any List implementation can be stored at this level.
     */
    private List<DetectionReport> detection_report ;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this record.
     */
    public List<DetectionReport> getDetection_report() {
        return detection_report;
    }

    public String getExamineAuth() {
        return examineAuth;
    }

    /**
     * Returns 0 both for a record whose status was never set and for one set to 0.
     */
    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns null until setCar_info has run, and all vehicle fields in CarInfoBean are reached
     * only through this object.
     */
    public CarInfoBean getCar_info() {
        return car_info;
    }

    public ReportSummaryDescribeBean getReport_summary() {
        return report_summary;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here; passing null removes the reports.
     */
    public void setDetection_report(List<DetectionReport> detection_report) {
        this.detection_report = detection_report;
    }

    public void setExamineAuth(String examineAuth) {
        this.examineAuth = examineAuth;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Replaces the whole vehicle block at once; the previous CarInfoBean is no longer reachable
     * from this record.
     */
    public void setCar_info(CarInfoBean car_info) {
        this.car_info = car_info;
    }

    public void setReport_summary(ReportSummaryDescribeBean report_summary) {
        this.report_summary = report_summary;
    }

    /**
     * One group of the detection report, holding a count, a position string, a problem-number
     * string and a list of points. It is not Parcelable, so only the DetestionReportSon items in
     * son, not the group itself, can be written to a Parcel by the code here.
     */
    public static class DetectionReport
    {
        //车况总览
        public int total_num;
        public String position;
        /**
         * problem_num is a String while total_num is an int, so comparing or adding the two takes
         * a parse step, which throws NumberFormatException for null or non-numeric text.
         */
        public String problem_num;
        /**
         * Public and also exposed through getSon and setSon, so both paths reach the same list; it
         * is null when never assigned.
         */
        public ArrayList<DetestionReportSon> son;

        public String getPosition() {
            return position;
        }

        public String getProblem_num() {
            return problem_num;
        }

        /**
         * Returns 0 when the value was never set, because the field is a primitive int.
         */
        public int getTotal_num() {
            return total_num;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setProblem_num(String problem_num) {
            this.problem_num = problem_num;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        /**
         * Returns the live list, so callers that change it change this group.
         */
        public ArrayList<DetestionReportSon> getSon() {
            return son;
        }

        /**
         * Takes an ArrayList rather than List, so a list from Arrays.asList or List.of cannot be
         * passed without copying it into an ArrayList first.
         */
        public void setSon(ArrayList<DetestionReportSon> son) {
            this.son = son;
        }
    }

    /**
     * One point, holding x and y coordinate strings, four descriptive strings, two int counters
     * and a list of DetestionReportSonSon entries. It implements Parcelable by writing nine values
     * and reading them back in the same order.
     */
    public static class DetestionReportSon implements Parcelable
    {
        //坐标

        public String coordinate_x;
        /**
         * Both coordinates are kept as Strings, so any code that needs numbers must parse them,
         * and a null or non-numeric value makes that parse call throw.
         */
        public String coordinate_y;

        //车况模型
        public String id;
        public String position;
        public String color_type;
        /**
         * No check here limits is_necessary to particular values, and it travels through the
         * Parcel as a plain string.
         */
        public String is_necessary;
        /**
         * problem_count and is_point are primitives, so when never set they are written to the
         * Parcel as 0 and come back as 0, never as null.
         */
        public int  problem_count;
        public int  is_point;
        /**
         * Written with writeTypedList and rebuilt with createTypedArrayList. Android's Parcel
         * marks a null list specially, so a null son comes back as null and an empty list comes
         * back as a new empty ArrayList.
         */
        public ArrayList<DetestionReportSonSon> son;



        /**
         * The only constructor. It reads the fields in exactly the order writeToParcel writes
         * them: six strings, two ints, then the child list. Parcel data carries no field names, so
         * swapping two reads here, or adding a field on one side only, shifts every later value
         * into the wrong field. Because this constructor is declared, Java adds no no-argument
         * constructor for this class.
         */
        public DetestionReportSon(Parcel in) {
            id = in.readString();
            position = in.readString();
            color_type = in.readString();
            is_necessary = in.readString();
            coordinate_x = in.readString();
            coordinate_y = in.readString();
            // The two ints come after all six strings. Reading is_point before problem_count would
            // swap their values silently, since both are ints and nothing would fail.
            problem_count = in.readInt();
            is_point = in.readInt();
            // Builds each child with the nested class's CREATOR, so DetestionReportSonSon must
            // keep its own read order in step with its own writeToParcel.
            son = in.createTypedArrayList(DetestionReportSonSon.CREATOR);
        }

        /**
         * Android looks up this public static field by the name CREATOR when unparcelling, so
         * renaming it or making it non-static would stop this type from being read from a Parcel.
         */
        public static final Creator<DetestionReportSon> CREATOR = new Creator<DetestionReportSon>() {
            @Override
            public DetestionReportSon createFromParcel(Parcel in) {
                // Hands all reading to the Parcel constructor, so the field order is defined in
                // one place only.
                return new DetestionReportSon(in);
            }

            @Override
            public DetestionReportSon[] newArray(int size) {
                // Returns an array of the requested length with every slot null; for example, size
                // 3 gives three empty slots for the caller to fill.
                return new DetestionReportSon[size];
            }
        };

        /**
         * These accessors are plain pass-throughs. Because the fields are also public, a value can
         * be set either way, and whatever is stored when writeToParcel runs is what gets sent.
         */
        public String getColor_type() {
            return color_type;
        }

        public String getId() {
            return id;
        }

        public String getIs_necessary() {
            return is_necessary;
        }

        public String getCoordinate_x() {
            return coordinate_x;
        }

        public String getCoordinate_y() {
            return coordinate_y;
        }

        public String getPosition() {
            return position;
        }

        /**
         * Returns the stored int as given; nothing here limits it to 0 or 1, and it reads 0 when
         * never set.
         */
        public int getIs_point() {
            return is_point;
        }

        public int getProblem_count() {
            return problem_count;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_necessary(String is_necessary) {
            this.is_necessary = is_necessary;
        }

        public void setCoordinate_x(String coordinate_x) {
            this.coordinate_x = coordinate_x;
        }

        public void setCoordinate_y(String coordinate_y) {
            this.coordinate_y = coordinate_y;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Any int is accepted, and the value goes into the Parcel unchanged.
         */
        public void setIs_point(int is_point) {
            this.is_point = is_point;
        }

        public void setProblem_count(int problem_count) {
            this.problem_count = problem_count;
        }

        /**
         * Returns the live child list, which is the same list writeToParcel will send.
         */
        public ArrayList<DetestionReportSonSon> getSon() {
            return son;
        }

        /**
         * Swapping the list here changes what the next writeToParcel call writes; setting null
         * makes the rebuilt point's son null as well.
         */
        public void setSon(ArrayList<DetestionReportSonSon> son) {
            this.son = son;
        }

        @Override
        public int describeContents() {
            // Returns 0, meaning no file descriptors are flagged, since only strings, ints and a
            // typed list of string-only objects are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with the Parcel constructor: id, position, color_type,
            // is_necessary, coordinate_x, coordinate_y, then problem_count, is_point and son.
            // Change both places together.
            dest.writeString(id);
            dest.writeString(position);
            dest.writeString(color_type);
            dest.writeString(is_necessary);
            dest.writeString(coordinate_x);
            dest.writeString(coordinate_y);
            dest.writeInt(problem_count);
            dest.writeInt(is_point);
            // writeTypedList calls writeToParcel on each child in turn, writing that entry's seven
            // strings; the flags value this method received is not passed along.
            dest.writeTypedList(son);
        }
    }


    /**
     * A leaf entry under a point, holding seven strings and a list of Pic objects. Its Parcel form
     * holds only the seven strings, so pic is neither written nor read, and an instance rebuilt
     * from a Parcel has pic set to null.
     */
    public static class DetestionReportSonSon implements Parcelable
    {
        public String id;
        public String position;
        public String defect_desc;
        public String color_type;
        /**
         * picture is a single String and pic is a separate list; nothing here keeps the two in
         * step.
         */
        public String picture;
        public String state;
        public String desc;
        /**
         * Not written by writeToParcel, so it carries data only for instances filled through
         * setPic or direct field access.
         */
        public ArrayList<Pic> pic;

        public String getColor_type() {
            return color_type;
        }

        public String getDefect_desc() {
            return defect_desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public String getPicture() {
            return picture;
        }

        public String getPosition() {
            return position;
        }

        public String getState() {
            return state;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        public void setDefect_desc(String defect_desc) {
            this.defect_desc = defect_desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Returns the stored list without copying it; it is null unless set directly or through
         * setPic.
         */
        public ArrayList<Pic> getPic() {
            return pic;
        }

        /**
         * Stores the reference as given; a list set here is still not included when the entry is
         * written to a Parcel.
         */
        public void setPic(ArrayList<Pic> pic) {
            this.pic = pic;
        }

        /**
         * Reads the seven strings in the same order writeToParcel writes them. As with the parent
         * class, this is the only constructor, so there is no no-argument form.
         */
        public DetestionReportSonSon(Parcel in) {
            id = in.readString();
            position = in.readString();
            defect_desc = in.readString();
            color_type = in.readString();
            picture = in.readString();
            state = in.readString();
            // desc is the last value read, and nothing is read for pic, matching the writer, which
            // also stops after desc.
            desc = in.readString();
        }

        /**
         * Used both when this type is unparcelled directly and by the parent's
         * createTypedArrayList call, so its name and static modifier must stay as they are.
         */
        public static final Creator<DetestionReportSonSon> CREATOR = new Creator<DetestionReportSonSon>() {
            @Override
            public DetestionReportSonSon createFromParcel(Parcel in) {
                return new DetestionReportSonSon(in);
            }

            @Override
            public DetestionReportSonSon[] newArray(int size) {
                return new DetestionReportSonSon[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because only strings are written, so there are no file descriptors to
            // flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes id, position, defect_desc, color_type, picture, state and desc, in that
            // order. A new field must be written and read at the same position in both places, or
            // every string after it lands in the wrong field.
            dest.writeString(id);
            dest.writeString(position);
            dest.writeString(defect_desc);
            dest.writeString(color_type);
            dest.writeString(picture);
            dest.writeString(state);
            dest.writeString(desc);
        }
    }

    /**
     * Holds the vehicle record as flat fields plus five nested helper types: PicBean,
     * CarSummaryBean, HlConfigArrBean, InsuranceBean and MaintenanceBean. It is not Parcelable and
     * has no logic, and each of its methods is a getter or setter that passes one field straight
     * through.
     */
    public static class CarInfoBean {

        private String agree_data;//意向金额
        private String agree_time;
        /**
         * amount_before_price_reduction and reduction_amount are ints, while the other price
         * fields are Strings, so arithmetic that mixes them needs parsing first.
         */
        private int amount_before_price_reduction;//减价前发布金额
        private String appearance_color_offical;
        private String batch_preferential_price;//专享售价
        private String battery_soc;
        private String belong_nature;//权属属性
        private String belong_project;//所属项目
        private String belong_project_name;//所属项目
        private String business_policy;//业务政策
        /**
         * Unlike the snake_case fields around it, this one is camelCase, and its getter and setter
         * keep that exact spelling.
         */
        private CarBasicConigBean carBasicConig;//车辆基本信息
        private String car_sell_type;//车辆售卖方式
        private String car_service_name;//售后维修机构
        private String car_service_tel;//售后电话
        private CarSummaryBean car_summary;//车辆概述
        private String certificate_require;
        private String compulsory_insurance_label;//交强险到期日期
        private String config_id;
        private String description;//车辆说明
        private String detection_level;//检测等级
        private String driving_license_status;//证照状况
        private String engine_number;//发动机号
        private String environmental_standards;//环保标准
        private String expect_time;//交车日期
        private String franchise_preferential_price;//特约售价
        /**
         * Each HlConfigArrBean in this list pairs one description string with one picture string.
         */
        private List<HlConfigArrBean> hl_config_arr;//位置配置
        private String id;//车源ID
        private String inspection_remark;
        /**
         * inspection_sign_red and insurance_sign_red are ints that read 0 when unset; nothing here
         * restricts them to particular values.
         */
        private int inspection_sign_red;//年检提醒
        private String inspection_valid_date;
        /**
         * InsuranceBean and MaintenanceBean each carry only a vin and an int status.
         */
        private InsuranceBean insurance;
        private String insurance_remark;
        private int insurance_sign_red;//保险提醒
        private String insurance_valid_date;
        private String is_confirm;
        private String is_new_energy;//新能源标识
        private String is_sold;//是否售出
        private String is_warranty;//保值计划
        private String kilometre;//里程
        private String license_reg_date;//注册登记日期
        private String location;//所在地址
        private String logistics_fee_type;//物流费用
        private String logistics_way;//物流方式
        /**
         * Typed as Object, so the stored value comes back uncast, and callers must check its
         * runtime type before casting or a ClassCastException follows. promotion_way_explain and
         * CarSummaryBean.summary are typed the same way.
         */
        private Object logistics_way_explain;
        private MaintenanceBean maintenance;
        private String max_money;//可接受金额
        private String mortgage_status;//抵押状态
        private String ownership_transfer_deposit;//过户押金
        /**
         * This pic is a List of PicBean with name, src and thumb strings, a different type from
         * the Pic list in DetestionReportSonSon.
         */
        private List<PicBean> pic;
        private String plate_number;//号牌号码
        private String prepare;
        private String prepare_name;
        private String production_date;//生产日
        private String promotion_way;//车源来源类型
        /**
         * Same Object typing as logistics_way_explain, so the same type check is needed before
         * use.
         */
        private Object promotion_way_explain;
        private String quality_introduction_url;
        private int reduction_amount;//降价金额
        private String register_license_location;
        private String register_license_status;
        private String register_status;
        private String release_status;//发布状态
        private String remark;//车辆亮点
        private String sale_type;//销售类型
        private String sale_type_name;
        private String sales_guidance_price;//厂商指导价
        private String special_require;
        private String time_require;//过户时间
        private String transfer_moveout;
        private String transfer_times;//过户次数
        private String type_name;//车辆类型
        private String usage;//营运性质
        private String usage_name;
        private String video;//视频
        /**
         * A vin string can also be stored inside insurance and maintenance, and nothing here keeps
         * the three values equal.
         */
        private String vin;//VIN
        private String warehouse_id;//仓库ID
        private String warehouse_type;//仓库类型
        private String warehouse_type_name;
        private String yck_id;//车源编号
        private String year_check_period;//年检
        private String yearly_inspection_label;//年检到期日期

        public String getAgree_data() {
            return agree_data;
        }

        public void setAgree_data(String agree_data) {
            this.agree_data = agree_data;
        }

        public String getAgree_time() {
            return agree_time;
        }

        public void setAgree_time(String agree_time) {
            this.agree_time = agree_time;
        }

        public int getAmount_before_price_reduction() {
            return amount_before_price_reduction;
        }

        public void setAmount_before_price_reduction(int amount_before_price_reduction) {
            this.amount_before_price_reduction = amount_before_price_reduction;
        }

        public String getAppearance_color_offical() {
            return appearance_color_offical;
        }

        public void setAppearance_color_offical(String appearance_color_offical) {
            this.appearance_color_offical = appearance_color_offical;
        }

        public String getBatch_preferential_price() {
            return batch_preferential_price;
        }

        public void setBatch_preferential_price(String batch_preferential_price) {
            this.batch_preferential_price = batch_preferential_price;
        }

        public String getBattery_soc() {
            return battery_soc;
        }

        public void setBattery_soc(String battery_soc) {
            this.battery_soc = battery_soc;
        }

        public String getBelong_nature() {
            return belong_nature;
        }

        public void setBelong_nature(String belong_nature) {
            this.belong_nature = belong_nature;
        }

        public String getBelong_project() {
            return belong_project;
        }

        public void setBelong_project(String belong_project) {
            this.belong_project = belong_project;
        }

        public String getBelong_project_name() {//所属项目
            return belong_project_name;
        }

        public void setBelong_project_name(String belong_project_name) {
            this.belong_project_name = belong_project_name;
        }

        public String getBusiness_policy() {
            return business_policy;
        }

        public void setBusiness_policy(String business_policy) {
            this.business_policy = business_policy;
        }

        /**
         * Returns null until setCarBasicConig has run, like the other object-typed fields here.
         */
        public CarBasicConigBean getCarBasicConig() {
            return carBasicConig;
        }

        public void setCarBasicConig(CarBasicConigBean carBasicConig) {
            this.carBasicConig = carBasicConig;
        }

        public String getCar_sell_type() {//车辆售卖方式
            return car_sell_type;
        }

        public void setCar_sell_type(String car_sell_type) {
            this.car_sell_type = car_sell_type;
        }

        public String getCar_service_name() {//售后维修机构
            return car_service_name;
        }

        public void setCar_service_name(String car_service_name) {
            this.car_service_name = car_service_name;
        }

        public String getCar_service_tel() {//售后电话
            return car_service_tel;
        }

        public void setCar_service_tel(String car_service_tel) {
            this.car_service_tel = car_service_tel;
        }

        public CarSummaryBean getCar_summary() {
            return car_summary;
        }

        public void setCar_summary(CarSummaryBean car_summary) {
            this.car_summary = car_summary;
        }

        public String getCertificate_require() {
            return certificate_require;
        }

        public void setCertificate_require(String certificate_require) {
            this.certificate_require = certificate_require;
        }

        public String getCompulsory_insurance_label() {//交强险到期日期
            return compulsory_insurance_label;
        }

        public void setCompulsory_insurance_label(String compulsory_insurance_label) {
            this.compulsory_insurance_label = compulsory_insurance_label;
        }

        public String getConfig_id() {
            return config_id;
        }

        public void setConfig_id(String config_id) {
            this.config_id = config_id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDetection_level() {
            return detection_level;
        }

        public void setDetection_level(String detection_level) {
            this.detection_level = detection_level;
        }

        public String getDriving_license_status() {
            return driving_license_status;
        }

        public void setDriving_license_status(String driving_license_status) {
            this.driving_license_status = driving_license_status;
        }

        public String getEngine_number() {
            return engine_number;
        }

        public void setEngine_number(String engine_number) {
            this.engine_number = engine_number;
        }

        public String getEnvironmental_standards() {
            return environmental_standards;
        }

        public void setEnvironmental_standards(String environmental_standards) {
            this.environmental_standards = environmental_standards;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public void setExpect_time(String expect_time) {
            this.expect_time = expect_time;
        }

        public String getFranchise_preferential_price() {
            return franchise_preferential_price;
        }

        public void setFranchise_preferential_price(String franchise_preferential_price) {
            this.franchise_preferential_price = franchise_preferential_price;
        }

        /**
         * Returns the live list, so changes made through the result change this CarInfoBean.
         */
        public List<HlConfigArrBean> getHl_config_arr() {
            return hl_config_arr;
        }

        public void setHl_config_arr(List<HlConfigArrBean> hl_config_arr) {
            this.hl_config_arr = hl_config_arr;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInspection_remark() {
            return inspection_remark;
        }

        public void setInspection_remark(String inspection_remark) {
            this.inspection_remark = inspection_remark;
        }

        public int getInspection_sign_red() {
            return inspection_sign_red;
        }

        public void setInspection_sign_red(int inspection_sign_red) {
            this.inspection_sign_red = inspection_sign_red;
        }

        public String getInspection_valid_date() {
            return inspection_valid_date;
        }

        public void setInspection_valid_date(String inspection_valid_date) {
            this.inspection_valid_date = inspection_valid_date;
        }

        public InsuranceBean getInsurance() {
            return insurance;
        }

        public void setInsurance(InsuranceBean insurance) {
            this.insurance = insurance;
        }

        public String getInsurance_remark() {
            return insurance_remark;
        }

        public void setInsurance_remark(String insurance_remark) {
            this.insurance_remark = insurance_remark;
        }

        public int getInsurance_sign_red() {
            return insurance_sign_red;
        }

        public void setInsurance_sign_red(int insurance_sign_red) {
            this.insurance_sign_red = insurance_sign_red;
        }

        public String getInsurance_valid_date() {
            return insurance_valid_date;
        }

        public void setInsurance_valid_date(String insurance_valid_date) {
            this.insurance_valid_date = insurance_valid_date;
        }

        public String getIs_confirm() {
            return is_confirm;
        }

        public void setIs_confirm(String is_confirm) {
            this.is_confirm = is_confirm;
        }

        public String getIs_new_energy() {
            return is_new_energy;
        }

        public void setIs_new_energy(String is_new_energy) {
            this.is_new_energy = is_new_energy;
        }

        public String getIs_sold() {
            return is_sold;
        }

        public void setIs_sold(String is_sold) {
            this.is_sold = is_sold;
        }

        public String getIs_warranty() {
            return is_warranty;
        }

        public void setIs_warranty(String is_warranty) {
            this.is_warranty = is_warranty;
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

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLogistics_fee_type() {
            return logistics_fee_type;
        }

        public void setLogistics_fee_type(String logistics_fee_type) {
            this.logistics_fee_type = logistics_fee_type;
        }

        public String getLogistics_way() {
            return logistics_way;
        }

        public void setLogistics_way(String logistics_way) {
            this.logistics_way = logistics_way;
        }

        /**
         * Returns whatever object was stored, or null; check its runtime type before casting.
         */
        public Object getLogistics_way_explain() {
            return logistics_way_explain;
        }

        public void setLogistics_way_explain(Object logistics_way_explain) {
            this.logistics_way_explain = logistics_way_explain;
        }

        public MaintenanceBean getMaintenance() {
            return maintenance;
        }

        public void setMaintenance(MaintenanceBean maintenance) {
            this.maintenance = maintenance;
        }

        public String getMax_money() {//可接受金额
            return max_money;
        }

        public void setMax_money(String max_money) {
            this.max_money = max_money;
        }

        public String getMortgage_status() {
            return mortgage_status;
        }

        public void setMortgage_status(String mortgage_status) {
            this.mortgage_status = mortgage_status;
        }

        public String getOwnership_transfer_deposit() {
            return ownership_transfer_deposit;
        }

        public void setOwnership_transfer_deposit(String ownership_transfer_deposit) {
            this.ownership_transfer_deposit = ownership_transfer_deposit;
        }

        /**
         * Returns the stored list without copying it, or null when never set.
         */
        public List<PicBean> getPic() {
            return pic;
        }

        public void setPic(List<PicBean> pic) {
            this.pic = pic;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public String getPrepare() {
            return prepare;
        }

        public void setPrepare(String prepare) {
            this.prepare = prepare;
        }

        public String getPrepare_name() {
            return prepare_name;
        }

        public void setPrepare_name(String prepare_name) {
            this.prepare_name = prepare_name;
        }

        public String getProduction_date() {
            return production_date;
        }

        public void setProduction_date(String production_date) {
            this.production_date = production_date;
        }

        public String getPromotion_way() {//车源来源类型
            return promotion_way;
        }

        public void setPromotion_way(String promotion_way) {
            this.promotion_way = promotion_way;
        }

        public Object getPromotion_way_explain() {
            return promotion_way_explain;
        }

        public void setPromotion_way_explain(Object promotion_way_explain) {
            this.promotion_way_explain = promotion_way_explain;
        }

        public String getQuality_introduction_url() {
            return quality_introduction_url;
        }

        public void setQuality_introduction_url(String quality_introduction_url) {
            this.quality_introduction_url = quality_introduction_url;
        }

        /**
         * Returns 0 both when the value was never set and when it was set to 0.
         */
        public int getReduction_amount() {
            return reduction_amount;
        }

        public void setReduction_amount(int reduction_amount) {
            this.reduction_amount = reduction_amount;
        }

        public String getRegister_license_location() {
            return register_license_location;
        }

        public void setRegister_license_location(String register_license_location) {
            this.register_license_location = register_license_location;
        }

        public String getRegister_license_status() {
            return register_license_status;
        }

        public void setRegister_license_status(String register_license_status) {
            this.register_license_status = register_license_status;
        }

        public String getRegister_status() {
            return register_status;
        }

        public void setRegister_status(String register_status) {
            this.register_status = register_status;
        }

        public String getRelease_status() {
            return release_status;
        }

        public void setRelease_status(String release_status) {
            this.release_status = release_status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSale_type() {
            return sale_type;
        }

        public void setSale_type(String sale_type) {
            this.sale_type = sale_type;
        }

        public String getSale_type_name() {
            return sale_type_name;
        }

        public void setSale_type_name(String sale_type_name) {
            this.sale_type_name = sale_type_name;
        }

        public String getSales_guidance_price() {
            return sales_guidance_price;
        }

        public void setSales_guidance_price(String sales_guidance_price) {
            this.sales_guidance_price = sales_guidance_price;
        }

        public String getSpecial_require() {
            return special_require;
        }

        public void setSpecial_require(String special_require) {
            this.special_require = special_require;
        }

        public String getTime_require() {
            return time_require;
        }

        public void setTime_require(String time_require) {
            this.time_require = time_require;
        }

        public String getTransfer_moveout() {
            return transfer_moveout;
        }

        public void setTransfer_moveout(String transfer_moveout) {
            this.transfer_moveout = transfer_moveout;
        }

        public String getTransfer_times() {
            return transfer_times;
        }

        public void setTransfer_times(String transfer_times) {
            this.transfer_times = transfer_times;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getUsage() {
            return usage;
        }

        public void setUsage(String usage) {
            this.usage = usage;
        }

        public String getUsage_name() {
            return usage_name;
        }

        public void setUsage_name(String usage_name) {
            this.usage_name = usage_name;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getWarehouse_id() {
            return warehouse_id;
        }

        public void setWarehouse_id(String warehouse_id) {
            this.warehouse_id = warehouse_id;
        }

        public String getWarehouse_type() {
            return warehouse_type;
        }

        public void setWarehouse_type(String warehouse_type) {
            this.warehouse_type = warehouse_type;
        }

        public String getWarehouse_type_name() {
            return warehouse_type_name;
        }

        public void setWarehouse_type_name(String warehouse_type_name) {
            this.warehouse_type_name = warehouse_type_name;
        }

        public String getYck_id() {
            return yck_id;
        }

        public void setYck_id(String yck_id) {
            this.yck_id = yck_id;
        }

        public String getYear_check_period() {
            return year_check_period;
        }

        public void setYear_check_period(String year_check_period) {
            this.year_check_period = year_check_period;
        }

        public String getYearly_inspection_label() {
            return yearly_inspection_label;
        }

        public void setYearly_inspection_label(String yearly_inspection_label) {
            this.yearly_inspection_label = yearly_inspection_label;
        }

        /**
         * Holds one picture as three strings. The fields are declared below the methods, which
         * makes no difference here because none of them has an initializer.
         */
        public static class PicBean {
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            private String name;
            private String src;
            private String thumb;


        }

        /**
         * The three is_ fields are Strings, not booleans, and nothing here limits them to
         * particular values.
         */
        public static class CarSummaryBean {
            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIs_bubble() {
                return is_bubble;
            }

            public void setIs_bubble(String is_bubble) {
                this.is_bubble = is_bubble;
            }

            /**
             * Returns the stored object uncast; the caller must test its type before using it as
             * anything specific.
             */
            public Object getSummary() {
                return summary;
            }

            public void setSummary(Object summary) {
                this.summary = summary;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getIs_burn() {
                return is_burn;
            }

            public void setIs_burn(String is_burn) {
                this.is_burn = is_burn;
            }

            public String getIs_accident() {
                return is_accident;
            }

            public void setIs_accident(String is_accident) {
                this.is_accident = is_accident;
            }

            /**
             * data is a primitive int, so an unset value reads as 0.
             */
            public int getData() {
                return data;
            }

            public void setData(int data) {
                this.data = data;
            }

            private String description;//概述
            private String is_bubble;//是否泡水车
            private Object summary;
            private String remark;//备注
            private String is_burn;//是否烧过
            private String is_accident;//是否事故车
            private int data;
        }

        /**
         * pic here is a single String, unlike the pic lists elsewhere in this file.
         */
        public static class HlConfigArrBean {

            private String desc;//位置配置详情
            private String pic;//图片

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * Same shape as MaintenanceBean but a separate type, so an instance of one cannot be
         * stored in a field of the other.
         */
        public static class InsuranceBean {

            private String vin;
            private int status;

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Mirrors InsuranceBean: a vin string and an int status that reads 0 when unset.
         */
        public static class MaintenanceBean {
            private String vin;
            private int status;

            public String getVin() {
                return vin;
            }

            public void setVin(String vin) {
                this.vin = vin;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }



}
