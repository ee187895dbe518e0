/*
 * Holds one bid car's price detail: a type string, a report summary, car info of the caller's
 * chosen type T, a detection report list, a report name and a quote. The nested types model the
 * quote, key/value pairs and a three-level detection tree of areas, points and defects. QuoteCar,
 * Pic and DetestionReportSonSon can each be written to and rebuilt from an Android Parcel; the
 * other two nested types do not implement Parcelable. The detection_report field and the son lists
 * in the tree use the same-named types nested in CarDetailBeanType5, not the ones declared here.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * T sets the type of car_info alone; every other field keeps its fixed type whatever T is.
 */
public class BidCarPriceDetailBean<T> extends BaseSocketDataBean {


    private String type;

    private ReportSummaryDescribeBean report_summary;
    private T car_info;

    /**
     * The elements are CarDetailBeanType5.DetectionReport, not the DetectionReport nested below,
     * so edits to this class's own DetectionReport do not change what this list holds.
     */
    private ArrayList<CarDetailBeanType5.DetectionReport> detection_report;
    private QuoteCar quote_car;

    public String getReport_name() {
        return report_name;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    private String report_name;

    public QuoteCar getQuote_car() {
        return quote_car;
    }

    public void setQuote_car(QuoteCar quote_car) {
        this.quote_car = quote_car;
    }

    /**
     * Quote price, time and status are all kept as strings, so no number or date parsing happens
     * here.
     */
    public static class QuoteCar implements Parcelable {

        private String quote_price;
        private String quote_time;
        private String status;

        /**
         * Reads the fields in the order writeToParcel writes them: price, then time, then status.
         * Reordering either side alone would put each value into the wrong field.
         */
        public QuoteCar(Parcel parcel) {
            this.quote_price = parcel.readString();
            this.quote_time = parcel.readString();
            this.status = parcel.readString();
        }

        public String getQuote_price() {
            return quote_price;
        }

        public void setQuote_price(String quote_price) {
            this.quote_price = quote_price;
        }

        public String getQuote_time() {
            return quote_time;
        }

        public void setQuote_time(String quote_time) {
            this.quote_time = quote_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(quote_price);
            dest.writeString(quote_time);
            dest.writeString(status);

        }

        /**
         * The Parcel machinery looks up this public static field by the exact name CREATOR to
         * rebuild a QuoteCar. createFromParcel defers to the Parcel constructor, and newArray only
         * allocates an array of nulls.
         */
        public static final Parcelable.Creator<QuoteCar> CREATOR = new Parcelable.Creator<QuoteCar>() {

            @Override
            public QuoteCar createFromParcel(Parcel parcel) {
                return new QuoteCar(parcel);
            }

            @Override
            public QuoteCar[] newArray(int size) {
                return new QuoteCar[size];
            }
        };
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ReportSummaryDescribeBean getReport_summary() {
        return report_summary;
    }

    public void setReport_summary(ReportSummaryDescribeBean report_summary) {
        this.report_summary = report_summary;
    }

    public T getCar_info() {
        return car_info;
    }

    public void setCar_info(T car_info) {
        this.car_info = car_info;
    }

    public ArrayList<CarDetailBeanType5.DetectionReport> getDetection_report() {
        return detection_report;
    }

    public void setDetection_report(ArrayList<CarDetailBeanType5.DetectionReport> detection_report) {
        this.detection_report = detection_report;
    }


    /**
     * A single key/value string pair, which DetestionReportSonSon keeps a list of in its pic
     * field.
     */
    public static class Pic implements Parcelable {

        private String key;
        private String value;

        /**
         * Reads key then value, matching the write order in writeToParcel.
         */
        public Pic(Parcel parcel) {
            this.key = parcel.readString();
            this.value = parcel.readString();
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);

        }

        public static final Parcelable.Creator<Pic> CREATOR = new Parcelable.Creator<Pic>() {

            @Override
            public Pic createFromParcel(Parcel parcel) {
                return new Pic(parcel);
            }

            @Override
            public Pic[] newArray(int size) {
                return new Pic[size];
            }
        };
    }


    /**
     * Leaf of the detection tree: one defect entry with its position strings, flags, coordinate,
     * colour type and state, plus a list of Pic entries.
     */
    public static class DetestionReportSonSon implements Parcelable {

        private String id;
        private String parent_position;
        private String position;
        private String defect_desc;
        private String is_necessary;
        private String coordinate;
        private String color_type;
        private String state;
        private String desc;
        private ArrayList<Pic> pic;

        /**
         * Leaves every field null, including pic, so callers must null-check pic on beans built
         * this way.
         */
        public DetestionReportSonSon() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParent_position() {
            return parent_position;
        }

        public void setParent_position(String parent_position) {
            this.parent_position = parent_position;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getDefect_desc() {
            return defect_desc;
        }

        public void setDefect_desc(String defect_desc) {
            this.defect_desc = defect_desc;
        }

        public String getIs_necessary() {
            return is_necessary;
        }

        public void setIs_necessary(String is_necessary) {
            this.is_necessary = is_necessary;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public String getColor_type() {
            return color_type;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public ArrayList<Pic> getPic() {
            return pic;
        }

        public void setPic(ArrayList<Pic> pic) {
            this.pic = pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
            // The list is written last, after the nine strings, and each Pic goes through the
            // Parcel's generic value path. The constructor must read the list at that same
            // position.
            dest.writeList(pic);

        }

        public static final Parcelable.Creator<DetestionReportSonSon> CREATOR = new Parcelable.Creator<DetestionReportSonSon>() {

            @Override
            public DetestionReportSonSon createFromParcel(Parcel parcel) {
                return new DetestionReportSonSon(parcel);
            }

            @Override
            public DetestionReportSonSon[] newArray(int size) {
                return new DetestionReportSonSon[size];
            }
        };

        /**
         * Reads the nine strings in write order and then the list. Passing Pic's class loader lets
         * the Parcelable elements be found and rebuilt through Pic.CREATOR.
         */
        public DetestionReportSonSon(Parcel parcel) {
            this.id = parcel.readString();
            this.parent_position = parcel.readString();
            this.position = parcel.readString();
            this.defect_desc = parcel.readString();
            this.is_necessary = parcel.readString();
            this.coordinate = parcel.readString();
            this.color_type = parcel.readString();
            this.state = parcel.readString();
            this.desc = parcel.readString();
            // A fresh list is made before readList fills it, so a bean rebuilt from a Parcel
            // always has a non-null pic list, unlike one from the no-arg constructor.
            this.pic = new ArrayList<>();
            parcel.readList(this.pic, Pic.class.getClassLoader());


        }
    }

    /**
     * Middle level of the tree: one point within an area, with its flags, problem count,
     * coordinate fields and the defects under it. Unlike DetestionReportSonSon it does not
     * implement Parcelable.
     */
    public static class DetestionReportSon {
        private String id;
        private String position;
        private String is_necessary;
        private String is_point;
        private String problem_count;
        /**
         * coordinate sits alongside the separate coordinate_x and coordinate_y strings. Nothing
         * here derives one from the other, so each holds only what the source data supplies.
         */
        private String coordinate;
        private String color_type;

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public String getColor_type() {
            return color_type;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }

        /**
         * The child defects use CarDetailBeanType5's DetestionReportSonSon, not the one nested in
         * this class.
         */
        private ArrayList<CarDetailBeanType5.DetestionReportSonSon> son;

        public String getCoordinate_x() {
            return coordinate_x;
        }

        public void setCoordinate_x(String coordinate_x) {
            this.coordinate_x = coordinate_x;
        }

        public String getCoordinate_y() {
            return coordinate_y;
        }

        public void setCoordinate_y(String coordinate_y) {
            this.coordinate_y = coordinate_y;
        }

        private String coordinate_x;
        private String coordinate_y;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getIs_necessary() {
            return is_necessary;
        }

        public void setIs_necessary(String is_necessary) {
            this.is_necessary = is_necessary;
        }

        public String getIs_point() {
            return is_point;
        }

        public void setIs_point(String is_point) {
            this.is_point = is_point;
        }

        public String getProblem_count() {
            return problem_count;
        }

        public void setProblem_count(String problem_count) {
            this.problem_count = problem_count;
        }

        public ArrayList<CarDetailBeanType5.DetestionReportSonSon> getSon() {
            return son;
        }

        public void setSon(ArrayList<CarDetailBeanType5.DetestionReportSonSon> son) {
            this.son = son;
        }


    }

    /**
     * Top level of the tree: an area position with its problem and total counts as strings, and
     * the points under it.
     */
    public static class DetectionReport {

        private String position;
        private String problem_num;
        /**
         * son is public and also has accessors, so it can be replaced directly as well as through
         * setSon; both paths reach the same field.
         */
        public ArrayList<CarDetailBeanType5.DetestionReportSon> son;
        private String total_num;


        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getProblem_num() {
            return problem_num;
        }

        public void setProblem_num(String problem_num) {
            this.problem_num = problem_num;
        }

        public ArrayList<CarDetailBeanType5.DetestionReportSon> getSon() {
            return son;
        }

        public void setSon(ArrayList<CarDetailBeanType5.DetestionReportSon> son) {
            this.son = son;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }
    }


}
