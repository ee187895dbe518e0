/*
 * Models a bid car detail response: auction info, a car payload of caller-chosen type T, charge
 * settings, inspection report data and a few display flags. The class extends BaseSocketDataBean
 * and exposes plain getters and setters. Nested types describe the inspection report.
 * DetectionReport groups DetestionReportSon entries, and each entry lists DetestionReportSonSon
 * defects carrying Pic key/value pairs. Several of these list fields are declared with the
 * same-named types nested in CarDetailBeanType5, not the ones declared here. Only ChargeDataBean
 * and DetestionReportSonSon implement Parcelable, and each must read its parcel in the same order
 * it writes it.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * T fixes the type of car_info alone, so the same wrapper can carry different car payloads. The
 * type parameter is not referenced by any other field or by the base class here.
 */
public class BidCarDetailBean<T> extends BaseSocketDataBean{

    private AcutionBean auction_info;
    private T car_info;
    private ChargeDataBean charge_data;
    private ArrayList<CarDetailBeanType5.DetectionReport> detection_report;
    private ReportSummaryDescribeBean report_summary;
    private String report_name;
    private String is_show_accept;
    /**
     * The type is a primitive int, so it stays 0 until set. No code here checks it against
     * car_info.
     */
    private int type;
    /**
     * The JSON text is kept only through its getter and setter; nothing in this class parses it or
     * derives other fields from it.
     */
    private String jsonText;

    public String getJsonText() {
        return jsonText;
    }

    public void setJsonText(String jsonText) {
        this.jsonText = jsonText;
    }

    /**
     * Charge settings travel as a Parcelable. Three string fields and one string list are read and
     * written in the same four-step order.
     */
    public static class ChargeDataBean implements android.os.Parcelable {

        private String is_charge;
        private String sy_charge_num;
        private List<String> role_arr;
        private String is_agreement;

        public ChargeDataBean(Parcel in) {
            is_charge = in.readString();
            sy_charge_num = in.readString();
            // Parcel.createStringArrayList yields a new list, or null when writeStringList was
            // given null. A missing role_arr therefore survives the round trip as null.
            role_arr = in.createStringArrayList();
            is_agreement = in.readString();
        }

        public String getIs_agreement() {
            return is_agreement;
        }

        public String getIs_charge() {
            return is_charge;
        }

        public List<String> getRole_arr() {
            return role_arr;
        }

        public String getSy_charge_num() {
            return sy_charge_num;
        }

        public void setIs_agreement(String is_agreement) {
            this.is_agreement = is_agreement;
        }

        public void setIs_charge(String is_charge) {
            this.is_charge = is_charge;
        }

        public void setRole_arr(List<String> role_arr) {
            this.role_arr = role_arr;
        }

        public void setSy_charge_num(String sy_charge_num) {
            this.sy_charge_num = sy_charge_num;
        }

        public static final Creator<ChargeDataBean> CREATOR = new Creator<ChargeDataBean>() {
            @Override
            public ChargeDataBean createFromParcel(Parcel in) {
                return new ChargeDataBean(in);
            }

            @Override
            public ChargeDataBean[] newArray(int size) {
                return new ChargeDataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must stay is_charge, sy_charge_num, role_arr, is_agreement to match the
         * constructor above. The flags argument is ignored.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(is_charge);
            parcel.writeString(sy_charge_num);
            parcel.writeStringList(role_arr);
            parcel.writeString(is_agreement);
        }
    }

    public String getIs_show_accept() {
        return is_show_accept;
    }

    public void setIs_show_accept(String is_show_accept) {
        this.is_show_accept = is_show_accept;
    }

    public AcutionBean getAuction_info() {
        return auction_info;
    }

    public T getCar_info() {
        return car_info;
    }

    public ChargeDataBean getCharge_data() {
        return charge_data;
    }

    public ArrayList<CarDetailBeanType5.DetectionReport> getDetection_report() {
        return detection_report;
    }

    public ReportSummaryDescribeBean getReport_summary() {
        return report_summary;
    }

    public String getReport_name() {
        return report_name;
    }

    public int getType() {
        return type;
    }

    public void setAuction_info(AcutionBean auction_info) {
        this.auction_info = auction_info;
    }

    public void setCar_info(T car_info) {
        this.car_info = car_info;
    }

    public void setCharge_data(ChargeDataBean charge_data) {
        this.charge_data = charge_data;
    }

    public void setDetection_report(ArrayList<CarDetailBeanType5.DetectionReport> detection_report) {
        this.detection_report = detection_report;
    }

    public void setReport_summary(ReportSummaryDescribeBean report_summary) {
        this.report_summary = report_summary;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This report entry is not Parcelable, so it can only be filled by Gson or by setters. Its son
     * list holds CarDetailBeanType5.DetestionReportSonSon, not the DetestionReportSonSon declared
     * below in this file.
     */
    public static class DetestionReportSon {
        private String coordinate_x;
        private String id;
        private String position;
        private ArrayList<CarDetailBeanType5.DetestionReportSonSon> son;
        private String coordinate_y;
        private String problem_count;
        private String coordinate;
        private String is_point;
        private String is_necessary;
        private String color_type;

        public String getColor_type() {
            return color_type;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getCoordinate_x() {
            return coordinate_x;
        }

        public String getCoordinate_y() {
            return coordinate_y;
        }

        public String getId() {
            return id;
        }

        public String getIs_necessary() {
            return is_necessary;
        }

        public String getIs_point() {
            return is_point;
        }

        public String getPosition() {
            return position;
        }

        public String getProblem_count() {
            return problem_count;
        }

        public ArrayList<CarDetailBeanType5.DetestionReportSonSon> getSon() {
            return son;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public void setCoordinate_x(String coordinate_x) {
            this.coordinate_x = coordinate_x;
        }

        public void setCoordinate_y(String coordinate_y) {
            this.coordinate_y = coordinate_y;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_necessary(String is_necessary) {
            this.is_necessary = is_necessary;
        }

        public void setIs_point(String is_point) {
            this.is_point = is_point;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setProblem_count(String problem_count) {
            this.problem_count = problem_count;
        }

        public void setSon(ArrayList<CarDetailBeanType5.DetestionReportSonSon> son) {
            this.son = son;
        }
    }

    /**
     * A single defect record that can be parcelled. Nine strings are followed by the pic list, in
     * a fixed order shared by the constructor and writeToParcel.
     */
    public static class DetestionReportSonSon implements Parcelable{
        private String coordinate;
        private String id;
        private String position;
        private String parent_position;
        private String defect_desc;
        private String color_type;
        private String state;
        private String is_necessary;
        private String desc;

        public String getColor_type() {
            return color_type;
        }

        public String getCoordinate() {
            return coordinate;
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

        public String getIs_necessary() {
            return is_necessary;
        }

        public String getParent_position() {
            return parent_position;
        }

        public ArrayList<Pic> getPic() {
            return pic;
        }

        /**
         * Although declared below its getter, pic is still the last item in the parcel layout.
         */
        private ArrayList<Pic> pic;

        public String getPosition() {
            return position;
        }

        public String getState() {
            return state;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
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

        public void setIs_necessary(String is_necessary) {
            this.is_necessary = is_necessary;
        }

        public void setParent_position(String parent_position) {
            this.parent_position = parent_position;
        }

        public void setPic(ArrayList<Pic> pic) {
            this.pic = pic;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * The pic list is created before readList because readList appends into an existing list
         * rather than returning one. If pic was null when written, writeList stores a count of -1
         * and readList appends nothing. The object therefore comes back with an empty list, not
         * null.
         */
        public DetestionReportSonSon(Parcel in) {
            id = in.readString();
            parent_position = in.readString();
            position = in.readString();
            defect_desc = in.readString();
            is_necessary = in.readString();
            coordinate = in.readString();
            color_type = in.readString();
            state = in.readString();
            desc = in.readString();
            pic = new ArrayList<>();
            // Pic's class loader is passed so the Serializable Pic entries can be resolved when
            // the list is rebuilt.
            in.readList(pic,Pic.class.getClassLoader());
        }

        /**
         * The no-argument constructor lets instances be built without a Parcel, either by JSON
         * parsing or by callers using the setters.
         */
        public DetestionReportSonSon(){

        }

        public static final Parcelable.Creator<DetestionReportSonSon> CREATOR = new Parcelable.Creator<DetestionReportSonSon>(){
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
            return 0;
        }

        /**
         * writeList stores each Pic through Parcel's generic value writer, which treats Pic as
         * Serializable. The field order must match the Parcel constructor exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(parent_position);
            dest.writeString(position);
            dest.writeString(defect_desc);
            dest.writeString(is_necessary);
            dest.writeString(coordinate);
            dest.writeString(color_type);
            dest.writeString(state);
            dest.writeString(desc);
            dest.writeList(pic);
        }
    }

    /**
     * Pic implements Serializable so that writeList in DetestionReportSonSon can store it. An
     * element that is neither Serializable nor Parcelable would make that write fail at runtime.
     */
    public static class Pic implements java.io.Serializable{
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The son list is public and also has a getter and setter, so it can be changed directly
     * without going through setSon. Its elements are CarDetailBeanType5.DetestionReportSon.
     */
    public static class DetectionReport {
        private String position;
        private String problem_num;
        public ArrayList<CarDetailBeanType5.DetestionReportSon> son;
        private String total_num;

        public String getPosition() {
            return position;
        }

        public String getProblem_num() {
            return problem_num;
        }

        public ArrayList<CarDetailBeanType5.DetestionReportSon> getSon() {
            return son;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setProblem_num(String problem_num) {
            this.problem_num = problem_num;
        }

        public void setSon(ArrayList<CarDetailBeanType5.DetestionReportSon> son) {
            this.son = son;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }
    }
}
