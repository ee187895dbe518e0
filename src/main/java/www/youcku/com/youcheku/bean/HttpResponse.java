/*
 * Plain data holders for server responses about car listings, orders, inspections, transfers,
 * logistics and violations. The outer class carries the shared status and msg fields. Most nested
 * *Data classes extend it and add a data field typed to one response's payload, and those payload
 * classes nest further classes for lists and sub-objects. The only behaviour is Parcelable code on
 * the detection classes, accessor pairs on two classes, and picker text on the region classes.
 * Nothing validates values, and most numbers, prices and flags are kept as Strings exactly as
 * received.
 */
package www.youcku.com.youcheku.bean;

import com.contrarywind.interfaces.IPickerViewData;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;


/**
 * Envelope base: each subclass that extends it inherits status and msg and adds its own payload,
 * so one object carries both the outcome and the data. The base has no data field, so each
 * subclass chooses the payload type; for example, InGarageCarSourceListResponseData.data is an
 * InGarageCarSourceListResponse.
 */
public class HttpResponse {
    /**
     * Result code shared by every envelope subclass; this file gives its values no meaning, so
     * each caller decides which codes count as success.
     */
    public int status;
    /**
     * Message text sent with status and inherited by every envelope subclass; it can be null if
     * the response carries none.
     */
    public String msg;

    /**
     * 在库新车意向车型
     */
    public static class CarListBean {
        /**
         * car_id :
         * pic :
         * type_name :
         * environmental_standards :
         * car_color :
         * emission :
         * location :
         * is_shopping_cart :
         * set_price :
         */

        public String car_id;//车id，唯一
        /**
         * The picture, like every field of this bean except is_shopping_cart, is a String that is
         * shown as received.
         */
        public String pic;//图片
        public String type_name;//车型
        public String environmental_standards;//环保标准
        public String car_color;//颜色
        public String emission;//排量
        public String location;//库存地
        /**
         * Held as an int with the 0/1 meaning in the comment beside it, so a test such as
         * is_shopping_cart == 1 reads cart membership directly.
         */
        public int is_shopping_cart;//是否加入购物车，取值：0否，1是
        /**
         * The price is a String, so any arithmetic needs parsing first, and an empty value would
         * make Double.parseDouble throw NumberFormatException.
         */
        public String set_price;//价格

    }

    /**
     * One page of the in-stock new-car list; page and total_page tell whether more pages remain.
     * For example, page 3 with total_page 3 is the last page.
     */
    public static class InGarageCarSourceListResponse {

        /**
         * page :
         * total_page :
         * data : [{"car_id":"","pic":"","type_name":"","environmental_standards":"","car_color":"","emission":"","location":"","is_shopping_cart":"","set_price":""}]
         */
        public int page;//当前页
        public int total_page;//总页数
        /**
         * Holds only the current page's items; pages already loaded are not kept here, so a
         * scrolling list has to append each page itself.
         */
        public List<CarListBean> data;//列表内容
    }

    /**
     * Envelope for the in-stock list: status and msg from HttpResponse, plus the paged list object
     * in data.
     */
    public static class InGarageCarSourceListResponseData extends HttpResponse {
        public InGarageCarSourceListResponse data;
    }

    /**
     * 规格参数内容是：{"name":"字段名","value":"字段值"}
     */
    public static class ConfigDetailContent {
        /**
         * Name half of one spec row; as the sample above shows, both halves are plain text.
         */
        public String name;
        public String value;
    }

    /**
     * 规格参数
     */
    public static class ConfigDetail {
        /**
         * A spec group: title heads a list of ConfigDetailContent rows, kept in the order the list
         * holds them.
         */
        public String title;//规格标题
        public List<ConfigDetailContent> content;
    }

    /**
     * 工厂车详情数据
     */
    public static class CarDetail {
        /**
         * Detail of one in-stock car; every field is a String except pic, which is a list.
         */
        public String car_id;//车id 唯一
        public String vin;//车架号
        public String type_name;//车型名称
        public String environmental_standards;//排放标准
        public String emission;//排气量
        public String car_color;//车身颜色
        /**
         * A list rather than a single String. Per the field comment the first entry is the
         * picture, so reading pic.get(0) needs a non-null, non-empty list.
         */
        public List<String> pic;//车身颜色对应的图片,是一个数组,第一个是图
        public String video;//视频地址
        public String location;//库存地区
        public String official_guide_price;//厂商指导价
        public String warehouse_name;//仓库名
        /**
         * The three prices set_price, franchise_preferential_price and batch_preferential_price
         * are separate Strings; none is derived from another here.
         */
        public String set_price;//在库新车指导价
        public String franchise_preferential_price;//4S店优惠价格
        public String batch_preferential_price;//批次优惠价格
        public String payment_method;//付款方式

    }

    /**
     * 在库新车详情
     */
    public static class InGarageNewCarDetail {
        /**
         * car_detail : {"vin":"车架号","type_name":"车型名称","environmental_standards":"排放标准    ","emission":"排气量","location":"库存地区    ","official_guide_price":"厂商指导价","warehouse_name":"仓库名","set_price":"在库新车指导价    ","franchise_preferential_price":"4S店优惠价格","batch_preferential_price":"批次优惠价格"}
         * config_detail : [{"title":"基本信息    ","content":[{"name":"var_name","value":"动力类型    "}]}]
         * shopping_cart_count :    购物车数量
         * customer_service_tel : 客服电话
         * is_follow : 是否关注，取值：0未关注，1已关注    
         */

        public CarDetail car_detail;
        /**
         * An int, unlike most counters in this file, which are Strings.
         */
        public int shopping_cart_count;//购物车数量
        public String customer_service_tel;//客服电话
        public int is_follow;//是否关注，取值：0未关注，1已关注
        /**
         * Uses the same 0/1 convention as is_follow, but for whether this car is in the cart; it
         * does not appear in the sample above.
         */
        public int is_shopping;//是否在购物车,0不在,1在

        /**
         * Spec groups for the detail page; each ConfigDetail holds a title and its rows, nested as
         * in the config_detail sample.
         */
        public List<ConfigDetail> config_detail;

    }

    /**
     * Envelope whose data is the in-stock car detail with its spec groups and counters.
     */
    public static class InGarageNewCarDetailData extends HttpResponse {
        public InGarageNewCarDetail data;
    }

    /**
     * 车源搜索
     */
    public static class AccompnayCollect {
        /**
         * total and page arrive as Strings here, while NewCarCollection uses ints for the same
         * kind of paging values, so comparisons here must parse first.
         */
        public String total;//总数
        public String page;
        /**
         * An ArrayList of AccompanyCollectDetail rows for the current page.
         */
        public ArrayList<AccompanyCollectDetail> data;//数据
    }

    /**
     * Envelope for the stocked-car search, whose data is the AccompnayCollect page.
     */
    public static class AccompanyCollectData extends HttpResponse {
        public AccompnayCollect data;
    }

    /**
     * One search hit for a stocked car; every field is a String, including price, mileage and
     * status codes.
     */
    public static class AccompanyCollectDetail {
        public String id;//: ID
        public String config_id;//: 配置信息
        public String car_pic;//: 车辆封面图
        public String car_pic_url;//: 车辆封面图URL
        public String plate_number;//: 车牌号
        public String appearance_color;//: 车身颜色
        public String car_price;//: 车身价格
        public String location;//: 库存地
        public String owenership_place;//: 归属地
        public String warehousing_time;//: 创建时间
        public String type_name;//: 车型
        public String kilometre;//: 累计里程
        public String environmental_standards;//: 环保标准
        public String is_shift;//: 变速箱
        public String is_effect;//：车源收藏状态
        public String inventory_status;//: 库存状态
        /**
         * Per its comment, the presence of s_m_id rather than a flag marks a bookmark, so a
         * null-or-empty test is how the bookmarked state is read.
         */
        public String s_m_id;//： 车源收藏表id（如果s_m_id存在，则表示收藏，不存在：表示未收藏）
        public String license_reg_date;//上牌时间

    }

    /**
     * 新车搜索
     */
    public static class NewCarCollection {
        /**
         * Paging here uses ints: page, total_count and total_page.
         */
        public int page;
        public int total_count;
        public int total_page;
        public ArrayList<NewCarCollectionDetail> data;//数据
    }

    /**
     * Envelope for the new-car search, whose data is the NewCarCollection page.
     */
    public static class NewCarCollectionData extends HttpResponse {
        public NewCarCollection data;
    }

    /**
     * One new-car search hit; it carries both car_config_id and car_id, and the is_stop and
     * is_sold flags are Strings to be compared as text.
     */
    public static class NewCarCollectionDetail {
        public String car_config_id;
        public String car_id;//: 车源ID
        public String pic;//: 车源封面图
        public String type_name;//：车型
        public String environmental_standards;//: 环保标准
        public String car_description;//: 车型描述车源标题
        public String appearance_color;//: 车身颜色
        public String location;//: 库存地
        public String base_price;//: 挂靠价格
        public String type;//: 类型
        public String is_stop;
        public String is_sold;
    }

    /**
     * 新车推荐车源
     */
    public static class RecommendCarDetail {
        /**
         * One recommended car; all fields are Strings, including mileage and price.
         */
        public String car_id;//: 车源ID
        public String pic;//: 车源封面图
        public String type_name;//: 车型
        public String plate_number;//: 车牌号
        public String car_color;//: 车身颜色
        public String environmental_standards;//: 环保标准
        public String kilometre;//: 累计里程
        public String license_reg_date;//: 上牌时间
        public String location;//: 库存地
        public String prepare;
        public String set_price;//: 价格
    }

    /**
     * The recommendation list sits directly in data as an ArrayList, with no paging wrapper.
     */
    public static class NewCarRecommend extends HttpResponse {
        public ArrayList<RecommendCarDetail> data;
    }

    /**
     * order_id sits directly on the envelope beside status and msg, not inside a data object.
     */
    public static class NewCarOrder extends HttpResponse {
        public String order_id;
    }

    /**
     * 车游描述
     */
    public static class YouckuDetail {
        /**
         * Store-listing state with audit_status and is_synchro; warehousing_time and
         * warehousing_time_stamp are kept side by side as two Strings.
         */
        public String is_synchro;
        public String description;
        public String warehousing_time;
        public String audit_status;
        public String warehousing_time_stamp;
    }

    /**
     * 冠名信息
     */
    public static class Totegether implements Serializable {
        /**
         * Serializable, so it can go through Java serialization on its own. AccompanyCarDetail and
         * UploadCarDetail both use it for you_synchro and su_synchro.
         */
        public String audit_status;
        public String is_synchro;
    }

    /**
     * Every field is a String, including success, so callers compare text rather than a boolean.
     */
    public static class ScanData {
        public String use_character;
        public String vehicle_type;
        public String issue_date;
        public String register_date;
        public String engine_num;
        public String config_str;
        public String vin;
        public String owner;
        public String addr;
        public String plate_num;
        public String model;
        public String success;
        public String request_id;

    }
    /**
     * A name/url picture pair, used by other_pic_url and car_pic_url_new in AccompanyCarDetail.
     */
    public static class PicBean{
        public String name;
        public String url;
    }

    /**
     * 伴随车详情
     */
    public static class AccompanyCarDetail {
        /**
         * Full detail of one stocked car; apart from is_follow, which is an int, single values are
         * Strings, and lists and nested beans hold pictures, configuration and inspection data.
         */
        public String id;//: ID
        public String uid;//负责人
        public String config_id;//: 配置信息
        public CarBasicConigBean carBasicConig;//: 汽车基本配置信息
        public String type_name;//: 车型
        public String telephone;//电话
        public String kilometre;//: 累计里程
        public String length_time;//: 行驶时长
        public String environmental_standards;//: 环保标准
        public String is_shift;//: 变速箱
        public String owenership_place;//: 归属地
        public String appearance_color;//: 车身颜色
        public String appearance_color_id;//: 车身颜色ID
        public String car_price;//: 车身价格
        public String location;//: 库存地
        public String vin;//: 车架号
        public String seat_number;//: 座位数
        public String car_pic;//: 车辆封面图
        /**
         * other_pic holds the pictures as one JSON String per its comment, while other_pic_url
         * carries them as parsed PicBean items.
         */
        public String other_pic;//: 车辆图片:格式为JSON
        public ArrayList<PicBean> other_pic_url;//: 车辆图片
        /**
         * Cover pictures come in two shapes: car_pic_url as plain Strings and car_pic_url_new as
         * name/url PicBean items.
         */
        public ArrayList<String> car_pic_url;//: 车辆封面图URL
        public ArrayList<PicBean> car_pic_url_new;//: 车辆封面图URL
        public String video;//: 视频
        public String engine_number;//: 发动机号
        public String plate_number;
        public String driving_license;//: 行驶证
        public String credentials_pic;//: 证件图片，可直接显示
        public String certificate;//: 合格证
        public String description;//: 描述
        public String inventory_status;//: 库存状态
        public String use_nature;//: 使用性质
        public String transfer_num;//: 过户次数
        public String insurance_valid_date;//: 保险有效期
        public String license_reg_date;//: 上牌时间
        public String inspection_valid_date;//: 检验有限期
        public String preparedness;//:准备期
        /**
         * Items are LightSpotBean groups, each described by the field comment as a title with a
         * list of name/enable entries.
         */
        public List<LightSpotBean> hl_config_arr;//配置信息：数据结构[{"title":"车辆配置"，"list":[{"name":"ESP车辆稳定系统","enable":true},..]},装备配置，..]
        public String inventory_status_dec;//: 库存状态描述
        public String audit_status;//: 审核状态
        /**
         * Both sync states use Totegether, each holding an audit_status and an is_synchro String.
         */
        public Totegether you_synchro;//: 冠名同步状态
        public Totegether su_synchro;//: 同步状态
        public String add_time;//: 配置信息：添加时间
        public String warehousing_time;//: 入库时间
        public String is_bargained;//: 议价状态
        /**
         * One DetectionProject per inspection category; detection_comment holds the five free-text
         * remarks in one detectionComment.
         */
        public ArrayList<DetectionProject> detection_project;//: 检测项
        public detectionComment detection_comment;//: 检测备注项
        public String update_time;//: 创建时间
        public String customer_service_tel;//: 客服电话
        /**
         * is_follow is an int, while follow_num and view_num are counts kept as Strings.
         */
        public int is_follow;//: 是否关注
        public String s_m_id;//: 收藏ID
        public String follow_num;//: 关注次数
        public String view_num;//: 查看次数
        public String add_uid;//: 隐藏字段不用管
        public String upload_people;//上报人
        public String organ_id;

    }

    /**
     * A wrapper whose only field is store_cars, so the envelope's detail sits one level deeper, at
     * data.store_cars. Youcku, UploadCD and AccompanyS follow the same shape.
     */
    public static class AccompanyCar {
        public AccompanyCarDetail store_cars;
    }

    /**
     * Envelope for the stocked-car detail, reached as data.store_cars.
     */
    public static class AccompanyCarDetailData extends HttpResponse {
        public AccompanyCar data;
    }

    /**
     * Five free-text remarks, one per inspection area, all Strings.
     */
    public static class detectionComment {

        public String engine_gearbox_remark;//发动机与变速箱
        public String skeleton_remark;//骨架结构
        public String flaw_remark;//功能疵点
        public String interior_remark;//内饰状况
        public String facade_remark;//外观状况

    }

    /**
     * Top-level inspection item. It is not Parcelable itself, while its son_arr items are, so only
     * the sub-items can be parceled on their own.
     */
    public static class DetectionProject {
        public String title;//业务注释：检测大项目
        public String id;//检测总项目ID
        /**
         * is_select is an int here but a String on SonArrBean, so the two selection flags compare
         * differently.
         */
        public int is_select;//: 是否选择
        public String desc;//业务注释：检测项详情注释（商品一部分）
        public List<SonArrBean> son_arr;//检测项详情子项目


        public List<String> pic;

        /**
         * A detection sub-item that can be carried in a Parcel. writeToParcel and the Parcel
         * constructor must handle the same fields in the same order: id, title, is_select, desc,
         * then pic.
         */
        public static class SonArrBean implements Parcelable {
            /**
             * id : 选择检测子项目的时候使用
             * title :
             * is_select :
             * desc :
             * pic :
             */

            public String id;//业务注释：检测子项目ID(尽量存储)
            public String title;//业务注释：检测子项目选中项名称
            public String is_select;//业务注释：是否选择该项0，未选中 / 1，选中
            public String desc;//业务注释：检测子项目选中详情（仅商品检测部分有）
            public List<String> pic;

            /**
             * The factory Android uses to rebuild items from a Parcel; it must be a public static
             * final field named CREATOR for the framework to find it.
             */
            public static final Creator<SonArrBean> CREATOR = new Creator<SonArrBean>() {
                @Override
                public SonArrBean createFromParcel(Parcel source) {
                    // Delegates to the Parcel constructor, which reads the fields back in write
                    // order.
                    return new SonArrBean(source);
                }

                @Override
                public SonArrBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size, as the Creator contract
                    // expects; the caller fills the entries.
                    return new SonArrBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors, which matches what is written
                // here: only Strings and a String list.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order matters because the Parcel constructor reads positionally; adding or
                // moving a write here without the same change there shifts every later field.
                dest.writeString(this.id);
                dest.writeString(this.title);
                dest.writeString(this.is_select);
                dest.writeString(this.desc);
                // The list is written with its size first; a null list is written as a marker that
                // createStringArrayList turns back into null.
                dest.writeStringList(this.pic);

            }

            /**
             * No-argument constructor for building an item in code; every field starts as null.
             */
            public SonArrBean() {
            }

            /**
             * Reads in exact write order: four Strings, then the String list. For example, id "7",
             * title "A", is_select "1", desc null and pic ["x"] come back with the same values,
             * and desc stays null.
             */
            public SonArrBean(Parcel in) {
                this.id = in.readString();
                this.title = in.readString();
                this.is_select = in.readString();
                this.desc = in.readString();
                // createStringArrayList returns a new ArrayList, or null when a null list was
                // written.
                this.pic = in.createStringArrayList();

            }


        }
    }

    /**
     * 车检报告
     */
    public static class ReportDetailData extends HttpResponse {
        /**
         * Report fields sit directly on this envelope beside status and msg, not inside a data
         * object.
         */
        public String report_name;
        public String detection_type;
        public ReportSummaryDescribeBean report_summary;
        public String is_show_accept;
        /**
         * summary holds the report's overall text and flags, and each old value sits next to its
         * current one.
         */
        public HttpResponse.Summary summary;
        /**
         * Report areas as DetectionReport entries, each with its own current and old child lists.
         */
        public ArrayList<HttpResponse.DetectionReport> detection_new;
        public ReDetectionInfoBean re_detection_info;
    }


    /**
     * 车检再检测信息详情
     */
    public static class ReDetectionInfoBean {

        /**
         * 车检再检测信息
         */
        private String re_detection_remark;//车检再检测评价
        /**
         * The two fields are private and reached only through the plain getters and setters below,
         * which do no checks, unlike most classes here, whose fields are public.
         */
        private String re_detection_result;//车检再检测结果

        public String getRe_detection_remark() {
            return re_detection_remark;
        }

        public String getRe_detection_result() {
            return re_detection_result;
        }

        public void setRe_detection_remark(String re_detection_remark) {
            this.re_detection_remark = re_detection_remark;
        }

        public void setRe_detection_result(String re_detection_result) {
            this.re_detection_result = re_detection_result;
        }
    }


    /**
     * Each *_old_data field is paired with a current field, such as summary with summary_old_data
     * and remark with remark_old_data, so both values arrive in one object.
     */
    public static class Summary {
        public String summary_old_data;
        public String summary;
        public String remark;
        public String description;
        /**
         * The is_burn, is_accident and is_bubble flags are Strings and are to be compared as text.
         */
        public String is_burn;
        public String is_accident;
        public String is_bubble;
        public String remark_old_data;
        public String description_old_data;
    }

    /**
     * 报告详情
     */
    public static class DetectionReport {
        /**
         * is_diff is a String flag. The counts problem_num and total_num each have an _old_data
         * twin, and son has son_old_data.
         */
        public String is_diff;
        public String position;
        public String problem_num;
        public String total_num;
        public String problem_num_old_data;
        public String total_num_old_data;
        /**
         * Children of the current report as parcelable DetestionReportSon items; son_old_data uses
         * the same type for the old data.
         */
        public ArrayList<DetestionReportSon> son;
        public ArrayList<DetestionReportSon> son_old_data;
    }

    /**
     * A report area that can be parceled along with its child defects: nine Strings are written,
     * then the son list through writeTypedList.
     */
    public static class DetestionReportSon implements Parcelable {
        public String position;
        public String is_necessary;
        public String coordinate;
        public String color_type;
        public String id;
        public String coordinate_x;
        public String coordinate_y;
        public String problem_count;
        public String is_point;
        public ArrayList<DetestionReportSonSon> son;


        /**
         * Required for Parcelable; it is what a parent or reader would pass to
         * createTypedArrayList for this type.
         */
        public static final Creator<DetestionReportSon> CREATOR = new Creator<DetestionReportSon>() {
            @Override
            public DetestionReportSon createFromParcel(Parcel source) {
                return new DetestionReportSon(source);
            }

            @Override
            public DetestionReportSon[] newArray(int size) {
                return new DetestionReportSon[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written, only Strings and a typed list.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nine Strings must keep this order, from position to is_point, because the Parcel
            // constructor reads them back positionally.
            dest.writeString(this.position);
            dest.writeString(this.is_necessary);
            dest.writeString(this.coordinate);
            dest.writeString(this.color_type);
            dest.writeString(this.id);
            dest.writeString(this.coordinate_x);
            dest.writeString(this.coordinate_y);
            dest.writeString(this.problem_count);
            dest.writeString(this.is_point);
            // Calls DetestionReportSonSon.writeToParcel for each child, after a size header; a
            // null list is written as a marker.
            dest.writeTypedList(this.son);
        }

        /**
         * No-argument constructor for code-built items; fields start null.
         */
        public DetestionReportSon() {
        }

        /**
         * Reads the nine Strings in write order, then the child list.
         */
        public DetestionReportSon(Parcel in) {
            this.position = in.readString();
            this.is_necessary = in.readString();
            this.coordinate = in.readString();
            this.color_type = in.readString();
            this.id = in.readString();
            this.coordinate_x = in.readString();
            this.coordinate_y = in.readString();
            this.problem_count = in.readString();
            this.is_point = in.readString();
            // Rebuilds each child with DetestionReportSonSon.CREATOR, matching writeTypedList
            // above. Two children written come back as a two-item ArrayList in the same order, and
            // a null list comes back as null.
            this.son = in.createTypedArrayList(DetestionReportSonSon.CREATOR);
        }
    }

    /**
     * A single defect entry under a report area; its Parcel code covers the ten String fields from
     * id to is_checked in one fixed order.
     */
    public static class DetestionReportSonSon implements Parcelable {
        public String id;
        public String parent_position;
        public String position;
        public String defect_desc;
        public String is_necessary;
        public String coordinate;
        public String color_type;
        public String state;
        public String desc;
        public String is_checked;
        public ArrayList<Pic> pic;


        /**
         * The Creator that DetestionReportSon's Parcel constructor passes to createTypedArrayList
         * to rebuild these children.
         */
        public static final Creator<DetestionReportSonSon> CREATOR = new Creator<DetestionReportSonSon>() {
            @Override
            public DetestionReportSonSon createFromParcel(Parcel source) {
                return new DetestionReportSonSon(source);
            }

            @Override
            public DetestionReportSonSon[] newArray(int size) {
                return new DetestionReportSonSon[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because only Strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the reads in the Parcel constructor field for field;
            // otherwise the values land in the wrong fields.
            dest.writeString(this.id);
            dest.writeString(this.parent_position);
            dest.writeString(this.position);
            dest.writeString(this.defect_desc);
            dest.writeString(this.is_necessary);
            dest.writeString(this.coordinate);
            dest.writeString(this.color_type);
            dest.writeString(this.state);
            dest.writeString(this.desc);
            dest.writeString(this.is_checked);
        }

        /**
         * No-argument constructor for code-built items; fields start null.
         */
        public DetestionReportSonSon() {
        }

        public DetestionReportSonSon(Parcel in) {
            // Reads the ten Strings back in the order they were written, from id to is_checked.
            this.id = in.readString();
            this.parent_position = in.readString();
            this.position = in.readString();
            this.defect_desc = in.readString();
            this.is_necessary = in.readString();
            this.coordinate = in.readString();
            this.color_type = in.readString();
            this.state = in.readString();
            this.desc = in.readString();
            this.is_checked = in.readString();
        }
    }

    /**
     * The most recent complaint: order, plate, text and status, all Strings.
     */
    public static class LastComplain {
        public String id;
        public String order_no;
        public String plate_number;
        public String description;
        public String status;
    }

    /**
     * Envelope whose data is a single LastComplain, not a list.
     */
    public static class LastComplainData extends HttpResponse {
        public LastComplain data;
    }

    /**
     * Envelope whose listing state is reached as data.store_cars.
     */
    public static class YouckuDetailData extends HttpResponse {
        public Youcku data;
    }

    public static class Youcku {
        public YouckuDetail store_cars;
    }

    /**
     * A name/url pair with the same shape as PicBean but kept as a separate type.
     */
    public static class UploadCarPic {
        public String name;
        public String url;
    }

    /**
     * Envelope for upload-form data, reached as data.store_cars.
     */
    public static class UploadCarDetailData extends HttpResponse {
        public UploadCD data;
    }

    public static class UploadCD {
        public UploadCarDetail store_cars;
    }

    /**
     * Current values of an upload form: three picture lists, the listing fields and prices as
     * Strings, and the two Totegether sync states.
     */
    public static class UploadCarDetail {
        /**
         * The three picture lists share the UploadBean item type, for credential, cover and other
         * pictures.
         */
        public ArrayList<UploadBean> credentials_pic_url;
        public ArrayList<UploadBean> car_pic_url;
        public ArrayList<UploadBean> other_pic_url;

        public String config_id;
        public String plate_number;
        public String environmental_standards;
        public String vin;
        public String engine_number;
        public String kilometre;
        public String is_shift;
        public String license_reg_date;
        public String location;
        public String owenership_place;
        public String driving_license;
        public String use_nature;
        public String transfer_num;
        public String certificate;
        public String inspection_valid_date;
        public String insurance_valid_date;
        public String description;
        public String inventory_status;
        /**
         * recommend_price, price, cost, prepare_pay and other_pay are separate Strings; nothing
         * here relates them.
         */
        public String recommend_price;
        public String price;
        public String cost;
        public String prepare_pay;
        public String other_pay;
        public String preparedness;
        public String warehousing_time;
        public String video;
        public String warehousing_time_stamp;
        public String appearance_color_id;
        public String appearance_color;
        public String inventory_status_dec;
        public String type_name;
        /**
         * The same Totegether holders that AccompanyCarDetail uses for its two sync states.
         */
        public Totegether you_synchro;
        public Totegether su_synchro;
        public String  video_url;
    }

    /**
     * data lists the provinces, and each Province carries its own child cities.
     */
    public static class CityData extends HttpResponse {
        public ArrayList<Province> data;
    }

    /**
     * A top-level region for a picker. Implementing IPickerViewData lets the picker show the text
     * from getPickerViewText, and child holds this region's City entries, which gives a two-level
     * list.
     */
    public static class Province implements IPickerViewData {

        /**
         * code : 110000
         * name : 北京市
         * parent_code : 0
         */

        public String code;
        public String name;
        public String parent_code;
        public ArrayList<City> child;

        @Override
        public String getPickerViewText() {
            // Returns name unchanged, so a null name yields null picker text.
            return name;
        }
    }

    /**
     * A second-level region, shown in a picker by its name like Province; it has no child list.
     */
    public static class City implements IPickerViewData {
        public String code;
        public String name;
        public String parent_code;

        @Override
        public String getPickerViewText() {
            // Returns name unchanged, the same as Province.
            return name;
        }
    }

    /**
     * Envelope whose prices are reached as data.cars_price.
     */
    public static class AccompanyPriceData extends HttpResponse {
        public AccompanyPrs data;
    }

    public static class AccompanyPrs {
        public AccompanyPrice cars_price;
    }

    /**
     * The four amounts are Strings formatted with two decimals in the sample, so arithmetic on
     * them needs parsing first.
     */
    public static class AccompanyPrice {

        /**
         * price : 0.00
         * cost : 0.00
         * prepare_pay : 0.00
         * other_pay : 0.00
         */

        public String price;
        public String cost;
        public String prepare_pay;
        public String other_pay;
    }

    /**
     * Envelope whose sale record is reached as data.store_cars.
     */
    public static class AcompanySellData extends HttpResponse {
        public AccompanyS data;
    }

    public static class AccompanyS {
        public AccompanySell store_cars;
    }

    /**
     * A sale record whose numbers are text. The sample shows car_price 30.00 and final_price
     * 50.00, so a difference such as 50.00 − 30.00 = 20.00 has to be computed after parsing.
     */
    public static class AccompanySell {

        /**
         * type_name : 奔驰 C200 1.8T MT 卡普里绿特别版
         * car_price : 30.00
         * warehousing_time :
         * length_time : 0
         * kilometre : 16000
         * environmental_standards : 国二
         * owenership_place : 丽水
         * seat_number : 5
         * appearance_color : 白色
         * inventory_status : 2
         * location : 丽水
         * final_price : 50.00
         * license_reg_date : 2017-10-09
         * full_time :
         * sales_time :
         */

        public String car_pic_url;
        public String type_name;
        public String car_price;
        public String warehousing_time;
        public String length_time;
        public String kilometre;
        public String environmental_standards;
        public String owenership_place;
        public String seat_number;
        public String plate_number;
        public String appearance_color;
        public String inventory_status;
        public String location;
        public String final_price;
        public String license_reg_date;
        /**
         * mobile and realname go beyond the sample above; like the rest of the fields, they are
         * Strings.
         */
        public String mobile;
        public String realname;
        public String full_time;
        public String sales_time;
    }

    /**
     * Envelope whose data is the NewBusiness page with its counters.
     */
    public static class NewBusinessData extends HttpResponse {
        public NewBusiness data;
    }

    /**
     * A paged list of NewBusinessDetail entries plus three counters; in the sample, total_today is
     * 15, which equals seven_today 7 plus today 8.
     */
    public static class NewBusiness {

        /**
         * data : [{"add_uid":"推送人ID","store_cars_id":"车源ID"},{"store_cars_id":"车源ID","add_uid":"推送人ID","source_uid":"卖家id","price":"转让价","car_price":"车价","type":"新车类型，0：日常新车，1：购车新车","type_name":"车型","id":"伴随记录id","add_time":"推送时间","is_see":"是否查看、0未看、1已看","added_name":"真实姓名","added_mobile":"手机号码"}]
         * page : 页码
         * total : 总页数
         */

        public String page;
        /**
         * Paging values are Strings here.
         */
        public String total;
        public ArrayList<NewBusinessDetail> data;
        /**
         * seven_today : 7
         * today : 8
         * total_today : 15
         */
        public String seven_today;
        public String today;
        public String total_today;

    }

    /**
     * A single pushed business entry; all fields are Strings, including the type and is_see codes.
     */
    public static class NewBusinessDetail {

        /**
         * add_uid : 推送人ID
         * store_cars_id : 车源ID
         */

        public String add_uid;
        public String store_cars_id;
        /**
         * source_uid : 卖家id
         * price : 转让价
         * type : 新车类型，0：日常新车，1：购车新车
         * id : 伴随记录id
         * add_time : 推送时间
         * is_see : 是否查看、0未看、1已看
         * realname : 卖家姓名
         * head_img : 卖家头像
         */

        public String source_uid;
        public String price;
        public String type;
        public String id;
        public String add_time;
        /**
         * is_see and type are String codes, so tests compare text, e.g. "0".equals(is_see).
         */
        public String is_see;
        public String realname;
        public String head_img;

        public String describe;
        public String day;

        /**
         * add_time_str : 2017-10-31 20:30:41
         */

        public String add_time_str;
        /**
         * config_id and mobile extend the fields described in the samples above.
         */
        public String config_id;
        public String mobile;

    }


    /**
     * Envelope for the full order detail.
     */
    public static class NewCarOrderDetailDefiniteData extends HttpResponse {
        public NewCarOrderDetailDefinite data;

    }

    /**
     * Order detail payload: orderDetails carries the order-level fields and car_details holds one
     * Car_detail per car line.
     */
    public static class NewCarOrderDetailDefinite {
        /**
         * orderDetails : {"order_type":"订单类型:0日常订单 1购车订单","order_no":"订单号","order_id":"订单id","end_time":"关闭时间","status":"订单状态:1草稿、2提交审核、3审核通过、4未通过、5已取消、6新立项、7部分收定、8已收定、9新立项、10部分首付、11已首付、12部分尾款、13已全款、14完成移交、15订单关闭","add_time":"创建时间","customer_service_tel":"客服电话","order_status":"订单状态描述: 已收定","describe":"描述,该信息展示在执行中订单列表","realname":"联系人","contract_type":"合同类型","contract_url":"合同查看地址","contract_status":"合同状态，默认是待生成","contract_no":"合同编号","sign_type":"签约方式","amount_paid_desc":"首付款支付状态: 已全款","contract_desc":"合同状态描述","car_total_price":"车款","order_total_price":"订单总金额","other_fee_total":"其它费用总计","deposit_fo_licensing_desc":"上牌押金状态","this_payment":"本次支付","payment_amount_confirmed":"确认支付金额","payment_method":"支付方式","tel":"联系电话","deposit_fo_licensing":"上牌押金金额","amount_paid":"首付款金额","order_remaining_payment_amount":"尾款金额","count_car_num":"整车数量","num_car_count":"整车：总数量","num_deposit_fo_licensing":"上牌押金：总金额","num_amount_paid":"首付款：总金额"}
         * car_detail : [{"pic":"车辆图片","type_name":"车型","appearance_color":"车身颜色","car_count":"单品数量","other_fee":"其它费用","vin":"车辆VIN码","amount_paid":"首付款金额","car_id":"车源ID","deal_price":"车辆成交价","order_cars_id":"该辆车订单车辆ID"}]
         */
        public OrderDetails orderDetails;
        public ArrayList<Car_detail> car_details;
    }

    /**
     * Order-level fields, all Strings except distribution; status uses the 1 to 15 codes listed on
     * NewCarOrderDetail.
     */
    public static class OrderDetails {
        public String order_type;
        public String order_no;
        public String order_id;
        public String end_time;
        public String status;
        public String add_time;
        public String customer_service_tel;
        public String order_status;
        public String describe;
        public String realname;
        public String contract_type;
        public String contract_url;
        public String contract_status;
        public String contract_no;
        public String sign_type;
        public String amount_paid_desc;
        public String contract_desc;
        public String car_total_price;
        public String order_total_price;
        public String other_fee_total;
        public String deposit_fo_licensing_desc;
        public String this_payment;
        public String payment_amount_confirmed;
        public String payment_method;
        public String tel;
        public String deposit_fo_licensing;
        public String amount_paid;
        public String order_remaining_payment_amount;
        public String count_car_num;
        public String num_deposit_fo_licensing;
        /**
         * distribution is an int with 0 for a whole order and 1 for a split one, as documented on
         * NewCarOrderDetail; Car_detail and CarArr carry the same int.
         */
        public int distribution;
    }


    /**
     * One car line of an order; car_count, is_transfer and distribution are ints, while every
     * amount stays a String.
     */
    public static class Car_detail {
        /**
         * pic : 车辆图片
         * type_name : 车型
         * appearance_color : 车身颜色
         * car_count : 单品数量
         * other_fee : 其它费用
         * vin : 车辆VIN码
         * amount_paid : 首付款金额
         * car_id : 车源ID
         * deal_price : 车辆成交价
         * order_cars_id : 该辆车订单车辆ID
         */

        public String pic;
        public String type_name;
        public String appearance_color;
        /**
         * car_count is an int that, per the sample, counts units of one item.
         */
        public int car_count;
        public String other_fee;
        public String vin;
        public String amount_paid;
        public String car_id;
        public String deal_price;
        public String order_cars_id;
        public String n_c_id;
        public String deposit_fo_licensing;
        public String remaining_payment_amount;
        public String price;
        public int is_transfer;
        public String sign_status;
        public String transfer_status;
        public String status;
        public String order_id;
        public int distribution;
    }


    /**
     * data is a single String; nothing here gives it further structure.
     */
    public static class RejectNewCarOrder extends HttpResponse {
        public String data;
    }


    /**
     * Same shape as RejectNewCarOrder, with status, msg and a String data.
     */
    public static class ConfirmNewCarOrder extends HttpResponse {
        public String data;
    }


    /**
     * Envelope for the paged order list.
     */
    public static class NewCarOrderListData extends HttpResponse {
        public NewCarOrderList data;
    }

    /**
     * count_order is a String, while page and total_page are ints.
     */
    public static class NewCarOrderList {
        public String count_order;
        public ArrayList<NewCarOrderDetail> order_data;
        public int page;
        public int total_page;
    }

    /**
     * A list row for one order, holding the order-level totals and statuses plus car_arr with one
     * CarArr per car.
     */
    public static class NewCarOrderDetail {
        /**
         * order_type : 订单类型:0日常订单 1购车订单
         * order_id : 订单id
         * add_time : 创建时间
         * end_time : 关闭时间
         * status : 订单状态:1草稿、2提交审核、3审核通过、4未通过、5已取消、6新立项、7部分收定、8已收定、9新立项、10部分首付、11已首付、12部分尾款、13已全款、14完成移交、15订单关闭
         * order_status : 订单状态描述
         * first_pay : 首付款支付状态: 0、待首付 1、部分首付 2、已满首付
         * final_payment : 尾款支付状态:0、待尾款支付   1、部分尾款   2、已全款支付	
         * payment_amount_confirmed : 确认支付金额
         * order_remaining_payment_amount : 尾款金额
         * car_arr : [{"pic":"车辆图片","vin":"车架号","type_name":"车型","appearance_color":"车身颜色","status":"订单车辆状态, 该字段是vue用的状态字段","car_count":"单品数量","car_id":"车源ID","order_cars_id":"该辆车订单车辆ID","deal_price":"车辆成交价","other_fee":"其它费用","amount_paid":"首付款金额","location":"库存地","plate_number":"牌照号","transfer_status":"续办状态，0待续办、1续办中或已完成"}]
         * cars_price : 车款
         * distribution : 是否分单，0：整单，1：分单
         */

        public String num_deposit_fo_licensing;
        public String num_amount_paid;
        public String num_car_count;
        public String order_type;
        public String order_id;
        public String add_time;
        public String end_time;
        public String status;
        public String order_status;
        /**
         * first_pay and final_payment are String codes 0 to 2 per the notes above; for example,
         * first_pay "1" with final_payment "0" reads as a partly paid down payment with no tail
         * payment yet.
         */
        public String first_pay;
        public String final_payment;
        public String payment_amount_confirmed;
        public String order_remaining_payment_amount;
        public String cars_price;
        public int distribution;
        public ArrayList<CarArr> car_arr;
    }

    /**
     * A car row inside an order-list entry. location, plate_number and transfer_status are private
     * and reached through accessors, while the other fields are public.
     */
    public static class CarArr {
        /**
         * pic : 车辆图片
         * vin : 车架号
         * type_name : 车型
         * appearance_color : 车身颜色
         * status : 订单车辆状态, 该字段是vue用的状态字段
         * car_count : 单品数量
         * car_id : 车源ID
         * order_cars_id : 该辆车订单车辆ID
         * deal_price : 车辆成交价
         * other_fee : 其它费用
         * amount_paid : 首付款金额
         * location : 库存地
         * plate_number : 牌照号
         * transfer_status : 续办状态，0待续办、1续办中或已完成
         */

        public String pic;
        public String vin;
        public String type_name;
        public String appearance_color;
        public String status;
        public String car_count;
        public String car_id;
        public String order_id;
        public String order_cars_id;
        public String deal_price;
        public String other_fee;
        public String amount_paid;
        private String location;
        private String plate_number;
        private String transfer_status;
        public int is_transfer;
        public String remaining_payment_amount;
        public String sign_status;
        public String order_status;
        public int distribution;

        /**
         * A plain getter; a null from the payload passes through as null.
         */
        public String getLocation() {
            return location;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public String getTransfer_status() {
            return transfer_status;
        }

        /**
         * A plain setter with no checks.
         */
        public void setLocation(String location) {
            this.location = location;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setTransfer_status(String transfer_status) {
            this.transfer_status = transfer_status;
        }
    }


    /**
     * Adds no fields, so only status and msg carry the result.
     */
    public static class AddShoppingCart extends HttpResponse {

    }


    /**
     * data is a String, a count of removed cars per its note.
     */
    public static class RemoveShoppingCart extends HttpResponse {

        /**
         * data : 删除车辆数量
         */

        public String data;
    }


    /**
     * Envelope for the cart list.
     */
    public static class NewCarShoppingCartListData extends HttpResponse {
        public NewCarShoppingCartList data;
    }

    /**
     * data and invalid_data use the same NewCarShoppingCartDetail type and arrive as two separate
     * lists.
     */
    public static class NewCarShoppingCartList {
        public int page;
        public int total_count;
        public int total_page;
        public ArrayList<NewCarShoppingCartDetail> data;
        public ArrayList<NewCarShoppingCartDetail> invalid_data;

    }

    /**
     * A cart item; every field is a String, including base_price.
     */
    public static class NewCarShoppingCartDetail {
        /**
         * pic : 车辆图片
         * type_name : 车型
         * base_price : 厂商指导价
         * location : 库存地
         * environmental_standards : 环保标准
         * car_id : 车源ID
         * car_color : 车身颜色
         * vin : 车架号
         */

        public String pic;
        public String type_name;
        public String base_price;
        public String location;
        public String environmental_standards;
        public String car_id;
        public String car_color;
        public String vin;
    }

    /**
     * data is a single String beside status and msg.
     */
    public static class RemoveAuctionCarTransferPic extends HttpResponse {
        public String data;
    }

    public static class AuctionCarTransferInforDetailData extends HttpResponse {
        public AuctionCarTransferInforDetail data;
    }

    public static class NewCarTransferInforDetailData extends HttpResponse {
        public NewCarTransferInforDetail data;
    }

    /**
     * Auction and new-car transfer details share this layout but use distinct types down to the
     * picture items, so a value of one cannot be assigned to the other.
     */
    public static class AuctionCarTransferInforDetail {
        public AuctionCarTransferInfor info;
        /**
         * transfer_type_arr and business_type_arr list code/name pairs.
         */
        public ArrayList<TransferType> transfer_type_arr;
        public ArrayList<BusinessType> business_type_arr;
        public ArrayList<AuctionCarTransferPics> pic;
    }
    public static class NewCarTransferInforDetail {
        public NewCarTransferInfor info;
        public ArrayList<TransferType> transfer_type_arr;
        public ArrayList<BusinessType> business_type_arr;
        public ArrayList<NewCarTransferPics> pic;
    }

    /**
     * Transfer record with ids, codes and names for the province and city, the form id and the
     * audit remark, all as Strings.
     */
    public static class AuctionCarTransferInfor {
        public String id;
        public String order_id;
        public String order_cars_id;
        public String car_id;
        public String status;
        public String province_id;
        public String city_id;
        public String transfer_type;
        public String province;
        public String city;
        public String form;//表单id
        public String business_type;
        public String audit_remark;//审核意见
    }
    /**
     * Holds the same fields as AuctionCarTransferInfor in a different order.
     */
    public static class NewCarTransferInfor {
        public String id;
        public String order_id;
        public String order_cars_id;
        public String car_id;
        public String transfer_type;
        public String province;
        public String province_id;
        public String city;
        public String city_id;
        public String form;//表单id
        public String business_type;
        public String status;
        public String audit_remark;
    }

    /**
     * A code/name pair; transfer_type matches the transfer_type String on the info objects.
     */
    public static class TransferType {
        public String transfer_type;
        public String transfer_type_name;
    }

    public static class BusinessType {
        public String business_type;
        public String business_type_name;
    }

    /**
     * A picture-slot definition. pic_field names the slot, pic_url lists its pictures, and
     * is_need, min_num and max_num bound it; for example, is_need 1 with min_num 2 and max_num 4
     * reads as a required slot of two to four pictures.
     */
    public static class AuctionCarTransferPics {
        public String pic_field;//图片字段，新建和编辑的时候传过去
        public String pic_name;//显示名称
        public int is_need;//是否必需 1是0否
        public int min_num;//最小数
        public int max_num;//最大数
        public ArrayList<AuctionCarTransferPicInfo> pic_url;
        public int underlay;//是否底纹，0没启用 1启用，为1此图片区域禁止点击
    }
    /**
     * A field-for-field twin of AuctionCarTransferPics, except that its pic_url items use
     * NewCarTransferPicInfo.
     */
    public static class NewCarTransferPics {
        public String pic_field;//图片字段，新建和编辑的时候传过去
        public String pic_name;//显示名称
        public int is_need;//是否必需 1是0否
        public int min_num;//最小数
        public int max_num;//最大数
        public ArrayList<NewCarTransferPicInfo> pic_url;
        public int underlay;//是否底纹，0没启用 1启用，为1此图片区域禁止点击
    }

    /**
     * A picture item with pic, a lock String and pic_value; NewCarTransferPicInfo has the same
     * fields.
     */
    public static class AuctionCarTransferPicInfo {
        public String pic;
        public String lock;
        public String pic_value;//: 原图地址
    }
    public static class NewCarTransferPicInfo {
        public String pic;
        public String lock;
        public String pic_value;//: 原图地址
    }


    /**
     * is_refresh is an int that sits on the envelope next to data.
     */
    public static class AuctionRefreshData extends HttpResponse {
        public int is_refresh;//: 是否是下一拍
        public AuctionRefresh data;
    }

    /**
     * The current round in auction and the next round in next_auction.
     */
    public static class AuctionRefresh {
        public AuctionRefreshNow auction;
        public AuctionRefreshNext next_auction;
    }

    public static class AuctionRefreshNow {
        public String start_time;//: 拍卖开始时间
        public String end_time;//: 拍卖结束时间
        public String sort;//: 当前拍次
        /**
         * Milliseconds need a long: an int tops out at 2,147,483,647 ms, about 24.8 days. For
         * example, 90000 means 90 seconds.
         */
        public long limit_time;//: 限时保留时间，毫秒
        /**
         * status is a String code for the three states in the comment, so tests compare text.
         */
        public String status;//: 拍卖状态，数字分别表示未开始/进行中/结束
        public String status_desc;//: 拍卖状态描述
        public String special_id;//: 专场ID
    }

    /**
     * The next round, with the same fields as AuctionRefreshNow except that auction_id takes the
     * place of status_desc.
     */
    public static class AuctionRefreshNext {
        public String start_time;//: 拍卖开始时间
        public String end_time;//: 拍卖结束时间
        public String sort;//: 当前拍次
        public long limit_time;//: 限时保留时间，毫秒
        public String status;//: 拍卖状态，数字分别表示未开始/进行中/结束
        public String auction_id;//: 拍卖Id
        public String special_id;//: 专场ID
    }

    /**
     * Envelope for the logistics query form.
     */
    public static class InquireLogisticsData extends HttpResponse {
        public InquireLogistics data;
    }

    public static class InquireLogistics {
        public String show_num;//: 是否展示查询次数开关 0不展示 1展示
        public String car_insurance;//: 车辆保险，价格 以800.00元（最低缴纳500.00xx）
        public String mobile;//: 申请人手机号
        public String consulting_telephone;//: 咨询电话
        public String little_red;//: 物流运输小红点
        /**
         * Origins grouped by initial: each PlaceOriginId has a mark and its list of
         * PlaceOriginIdDetail entries.
         */
        public ArrayList<PlaceOriginId> city_name_arr;
    }

    /**
     * Serializable, as is PlaceOriginIdDetail, so the whole grouped list can go through Java
     * serialization; a non-serializable element would make writeObject throw
     * NotSerializableException.
     */
    public static class PlaceOriginId implements Serializable {
        public String mark;//XXXX首字母
        public ArrayList<PlaceOriginIdDetail> info;
    }

    public static class PlaceOriginIdDetail implements Serializable {
        public String name;//汽运直达人名字
        public String id;//汽运公司地址ID
    }

    public static class PlaceDestinationData extends HttpResponse {
        public PlaceDestination data;
    }

    /**
     * Destinations reuse the PlaceOriginId grouping type that origins use.
     */
    public static class PlaceDestination {
        public ArrayList<PlaceOriginId> destination_id_arr;
    }

    /**
     * Envelope for the violation lookup.
     */
    public static class CarViolationData extends HttpResponse {
        public CarViolation data;
    }

    /**
     * Part of a Serializable chain: CarViolation holds BreakRulesList, which holds lists of
     * HandleRecord, and all three implement Serializable so the whole object can be serialized.
     */
    public static class CarViolation implements Serializable {
        public String car_id;//车辆ID
        public String uid;//UID
        public BreakRulesList break_rules_list;
    }

    /**
     * A flat holder for the fine totals and the two record lists; all single values are Strings.
     */
    public static class BreakRulesList implements Serializable {
        /**
         * {"unhandle_money":"未处理罚金","unhandle_fen":"未处理的分数","break_rules_list":{"unhandle_count":"未处理数量","handle_record":[{"date":"处罚日期","act":"处罚对象","Code":"代码码","Degree":"价格","Location":"城市","Reason":"处罚原因","Time":"请求时间","money":"罚金","fen":"分数"}],"query_status":"状态","query_time":"时间","unhandle_record":[{"date":"处罚日期","act":"处罚对象","Code":"代码码","Degree":"价格","Location":"城市","Reason":"处罚原因","Time":"请求时间","money":"罚金","fen":"分数"}],"plate_number":"车牌号"}}
         */

        public String unhandle_money;//未处理罚金}
        public String unhandle_fen;//未处理的分数
        public String unhandle_count;//未处理数量
        public String query_status;//状态
        public String query_time;//时间
        public String plate_number;//车牌号
        /**
         * handle_record and unhandle_record share the HandleRecord type, which keeps handled and
         * unhandled entries apart.
         */
        public ArrayList<HandleRecord> handle_record;
        public ArrayList<HandleRecord> unhandle_record;
    }

    /**
     * One violation entry with every field a String; money and fen are the fine and the points.
     */
    public static class HandleRecord implements Serializable {
        /*
                     "date":"处罚日期" 2012-01-05
                     "act":"处罚对象"
                     "Code":"代码码"
                     "Degree":"价格"
                     "Location":"城市"  北京
                     "Time":"请求时间"
                     "LocationName":"城市名字" 北京
                     "Reason":"处罚原因"
                     "money":"罚金"
                     "fen":"分数"
         */
        public String date;//处罚日期
        public String act;//处罚对象
        /**
         * Code and code are separate fields because Java names are case-sensitive, and the sample
         * above lists the capitalized Code.
         */
        public String Code;//代码码
        public String Degree;//价格
        /**
         * Location and LocationName both hold a city, as separate Strings.
         */
        public String Location;//城市
        public String Time;//请求时间
        public String Reason;//处罚原因
        public String money;//罚金
        public String fen;//分数
        /**
         * area, count, handled and status extend the fields listed in the sample above.
         */
        public String area;
        public String count;
        public String handled;
        public String status;
        public String code;//代码码
        public String LocationName;//城市名字
    }
    /**
     * Envelope for a logistics price query.
     */
    public static class LogisticsQueryData  extends HttpResponse {
        public LogisticsQuery data;
    }

    /**
     * Query result with log_id and estimated_price as Strings, plus the contact and insurance
     * texts.
     */
    public static class LogisticsQuery {
        public String consulting_telephone;//: 咨询电话
        public String car_insurance;//: 车辆保险，价格 以800.00元（最低缴纳500.00xx）
        public String log_id;//: 记录ID
        public String estimated_price;//: 预估价格
    }

    /**
     * Envelope for the paged query history.
     */
    public static class InquireLogisticsRecordData  extends HttpResponse {
        public InquireLogisticsRecord data;
    }

    /**
     * page and total are Strings, unlike the int paging in NewCarCollection.
     */
    public static class InquireLogisticsRecord {
        public String page;//: 页数
        public String total;//: 总页数
        public ArrayList<InquireLogisticsRecordDetail> data;
    }

    /**
     * One logistics query record; every field is a String, including prices, ids and distance.
     */
    public static class InquireLogisticsRecordDetail {
        public String id;
        public String query_date;
        public String car_type;
        public String car_config;
        public String departure_carry_type;
        public String departure_city_id;
        public String destination_city_id;
        public String departure_name;
        public String destination_name;
        public String car_number;
        public String destination_carry_type;
        public String insurance_price;
        public String logistics_price;
        public String handle_date;
        public String city_distance;
        public String estimated_price;
        public String consulting_telephone;
        public String remark;
        public String status;
        public String is_transport;
        public String add_uid;
        public String mobile;
        public String ignore;
        /**
         * mobile_location : 手机号码归属地
         */

        public String mobile_location;
    }


    /**
     * data is a String holding the follow id per its note.
     */
    public static class NewCarFollow extends HttpResponse {

        /**
         * data : 关注ID
         */

        public String data;
    }

    /**
     * data is a String holding a removed count per its note.
     */
    public static class NewCarNoFollow extends HttpResponse {

        /**
         * data : 删除数量
         */

        public String data;
    }

    /**
     * Envelope whose data is a single SuningDetail.
     */
    public static class SuningDetailData extends HttpResponse {
        public SuningDetail data;
    }

    /**
     * Region codes and names come in pairs, for the car (pro_code, city_code) and for the sale
     * (sale_pro_code, sale_city_code), with three ids at the end.
     */
    public static class SuningDetail {
        public String pro_code;
        public String pro_name;
        public String city_code;
        public String city_name;
        public String car_price;
        public String sell_time;
        public String sale_point;
        public String sale_pro_code;
        public String sale_pro_name;
        public String sale_city_code;
        public String sale_city_name;
        public String year_limit;
        public String id;
        public String su_car_id;
        public String store_cars_id;
    }

    /**
     * Envelope whose data carries only the new id.
     */
    public static class UploadCarSourceData  extends HttpResponse {
        public UploadCarSource data;
    }

    /**
     * Only id comes back for an upload.
     */
    public static class UploadCarSource {
        public String id;
    }

    /**
     * The colour list sits directly on the envelope rather than inside a data object.
     */
    public static class SelectSee extends HttpResponse{
        public ArrayList<CarColor> appearance_color_list;
    }
    /**
     * A colour option with id, code and names as Strings, plus a boolean isSelect.
     */
    public static class CarColor{
        public String   id	   ;
        public String   color_code	   ;
        public String   color_name	   ;
        public String   name	   ;
        /**
         * isSelect starts as false on a new object, and nothing in this file sets it.
         */
        public boolean  isSelect	   ;
    }
}
