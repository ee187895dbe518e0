/*
 * Holds one car-detail result through plain getters and setters. It keeps the car's own data with
 * per-position problem tallies and a detection summary, a report summary, type and cart-status
 * strings, and a detection report laid out as a tree. Each DetectionReport entry holds current and
 * old-data counts and child lists of DetestionReportSon. Each of those holds DetestionReportSonSon
 * items, which in turn hold Pic entries. Only those two deeper levels implement Parcelable, so one
 * node of the tree can travel in a Bundle or Intent without the rest of the bean. No getter
 * creates a missing list, so every list reads null until a setter fills it.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CarDetailBeanType5 {

    private CarInfoBean car_info;
    /**
     * Kept as a raw string; nothing in this class checks or maps its value.
     */
    private String cart_status;
    private ReportSummaryDescribeBean report_summary;
    private String type;
    /**
     * Root of the report tree; null means no report was set, so callers must check before
     * iterating.
     */
    private ArrayList<DetectionReport> detection_report;

    /**
     * Getters hand back the stored references, so a caller that changes a returned list or object
     * changes this bean too.
     */
    public CarInfoBean getCar_info() { return car_info; }

    public String getCart_status() { return cart_status; }

    public ArrayList<DetectionReport> getDetection_report() { return detection_report; }

    public ReportSummaryDescribeBean getReport_summary() { return report_summary; }

    public String getType() { return type; }

    public void setCar_info(CarInfoBean car_info) { this.car_info = car_info; }

    public void setCart_status(String cart_status) { this.cart_status = cart_status; }

    public void setDetection_report(ArrayList<DetectionReport> detection_report) { this.detection_report = detection_report; }

    public void setReport_summary(ReportSummaryDescribeBean report_summary) { this.report_summary = report_summary; }

    public void setType(String type) { this.type = type; }

    /**
     * Shares its simple name with the package-level CarInfoBean it extends, so the parent has to
     * be written with its full package name; a bare name here would point at this nested class
     * itself and fail to compile.
     */
    public static class CarInfoBean extends www.youcku.com.youcheku.bean.CarInfoBean {

        /**
         * Per-position problem tallies; null until setProblem is called.
         */
        private List<ProblemBean> problem;
        private SummaryBean summary;
        /**
         * Status strings are stored as given; no set of allowed values is enforced here.
         */
        private String mortgage_status;
        private String warehouse_type;

        public List<ProblemBean> getProblem() { return problem; }

        public SummaryBean getSummary() { return summary; }

        public String getMortgage_status() { return mortgage_status; }

        public String getWarehouse_type() { return warehouse_type; }

        public void setProblem(List<ProblemBean> problem) { this.problem = problem; }

        public void setSummary(SummaryBean summary) { this.summary = summary; }

        public void setMortgage_status(String mortgage_status) { this.mortgage_status = mortgage_status; }

        public void setWarehouse_type(String warehouse_type) { this.warehouse_type = warehouse_type; }

        public static class ProblemBean {

            private String position;
            /**
             * Unlike the string counts in DetectionReport, both counts here are primitive ints, so
             * an unset value reads as 0 rather than null.
             */
            private int count;
            private int problem_count;

            public String getPosition() { return position; }

            public int getCount() { return count; }

            public int getProblem_count() { return problem_count; }

            public void setPosition(String position) { this.position = position; }

            public void setCount(int count) { this.count = count; }

            public void setProblem_count(int problem_count) { this.problem_count = problem_count; }
        }

        public static class SummaryBean {

            private String summary_type;
            /**
             * Stored as a string; no date parsing or format check happens here.
             */
            private String detection_time;
            private List<TestSummaryBean> test_summary;
            private ThirdPartyReport third_party_report;

            public String getSummary_type() { return summary_type; }

            public String getDetection_time() { return detection_time; }

            public List<TestSummaryBean> getTest_summary() { return test_summary; }

            public ThirdPartyReport getThird_party_report() { return third_party_report; }

            public void setSummary_type(String summary_type) { this.summary_type = summary_type; }

            public void setDetection_time(String detection_time) { this.detection_time = detection_time; }

            public void setTest_summary(List<TestSummaryBean> test_summary) { this.test_summary = test_summary; }

            public void setThird_party_report(ThirdPartyReport third_party_report) { this.third_party_report = third_party_report; }

            /**
             * One summary heading paired with several description lines; desc may be null or empty
             * independently of title.
             */
            public static class TestSummaryBean {

                private String title;
                private List<String> desc;

                public String getTitle() { return title; }

                public List<String> getDesc() { return desc; }

                public void setTitle(String title) { this.title = title; }

                public void setDesc(List<String> desc) { this.desc = desc; }
            }

        }
    }

    /**
     * One report position with a current and an _old_data version of its totals, problem counts
     * and child list; is_diff is stored as a string beside them, and nothing in this class
     * compares the two sides.
     */
    public static class DetectionReport {
        /**
         * Fields are public and also have getters and setters; both routes reach the same storage
         * with no checks, so either may be used.
         */
        public String position;
        /**
         * Counts are strings here; parse them before any arithmetic and expect null when unset.
         */
        public String total_num;
        public String total_num_old_data;
        public String problem_num;
        public String problem_num_old_data;
        public String is_diff;

        /**
         * son holds the current child items and son_old_data the earlier ones; either can be null
         * on its own.
         */
        public ArrayList<DetestionReportSon> son;
        public ArrayList<DetestionReportSon> son_old_data;
        public String getIs_diff() { return is_diff; }

        public String getPosition() { return position; }

        public String getProblem_num() { return problem_num; }

        public String getProblem_num_old_data() { return problem_num_old_data; }

        public ArrayList<DetestionReportSon> getSon() { return son; }

        public ArrayList<DetestionReportSon> getSon_old_data() { return son_old_data; }

        public String getTotal_num() { return total_num; }

        public String getTotal_num_old_data() { return total_num_old_data; }

        public void setIs_diff(String is_diff) { this.is_diff = is_diff; }

        public void setPosition(String position) { this.position = position; }

        public void setProblem_num(String problem_num) { this.problem_num = problem_num; }

        public void setProblem_num_old_data(String problem_num_old_data) { this.problem_num_old_data = problem_num_old_data; }

        public void setSon(ArrayList<DetestionReportSon> son) { this.son = son; }

        public void setSon_old_data(ArrayList<DetestionReportSon> son_old_data) { this.son_old_data = son_old_data; }

        public void setTotal_num(String total_num) { this.total_num = total_num; }

        public void setTotal_num_old_data(String total_num_old_data) { this.total_num_old_data = total_num_old_data; }
    }

    /**
     * Middle level of the tree. Its writeToParcel and Parcel constructor must stay in step: nine
     * strings in one fixed order, then the typed child list. A new field has to be added at the
     * same place in both methods, or every later read picks up the wrong value.
     */
    public static class DetestionReportSon implements Parcelable {

        public String position;
        public String is_necessary;
        public String coordinate;
        public String color_type;
        public String id;
        /**
         * The x and y parts are separate strings beside the combined coordinate string; nothing
         * here converts one form into the other.
         */
        public String coordinate_x;
        public String coordinate_y;
        public String problem_count;
        public String is_point;
        public ArrayList<DetestionReportSonSon> son;

        public String getColor_type() { return color_type; }

        public String getCoordinate() { return coordinate; }

        public String getCoordinate_x() { return coordinate_x; }

        public String getCoordinate_y() { return coordinate_y; }

        public String getId() { return id; }

        public String getIs_necessary() { return is_necessary; }

        public String getIs_point() { return is_point; }

        public String getPosition() { return position; }

        public String getProblem_count() { return problem_count; }

        public ArrayList<DetestionReportSonSon> getSon() { return son; }

        public void setColor_type(String color_type) { this.color_type = color_type; }

        public void setCoordinate(String coordinate) { this.coordinate = coordinate; }

        public void setCoordinate_x(String coordinate_x) { this.coordinate_x = coordinate_x; }

        public void setCoordinate_y(String coordinate_y) { this.coordinate_y = coordinate_y; }

        public void setId(String id) { this.id = id; }

        public void setIs_necessary(String is_necessary) { this.is_necessary = is_necessary; }

        public void setIs_point(String is_point) { this.is_point = is_point; }

        public void setPosition(String position) { this.position = position; }

        public void setProblem_count(String problem_count) { this.problem_count = problem_count; }

        public void setSon(ArrayList<DetestionReportSonSon> son) { this.son = son; }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() { return 0; }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.position);
            dest.writeString(this.is_necessary);
            dest.writeString(this.coordinate);
            dest.writeString(this.color_type);
            dest.writeString(this.id);
            dest.writeString(this.coordinate_x);
            dest.writeString(this.coordinate_y);
            dest.writeString(this.problem_count);
            dest.writeString(this.is_point);
            // writeTypedList writes a length, then each element through its own writeToParcel; a
            // null list is recorded as null.
            dest.writeTypedList(this.son);
        }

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
            // Must stay last to match the write order; each element is rebuilt through the child
            // CREATOR, and a list written as null comes back as null.
            this.son = in.createTypedArrayList(DetestionReportSonSon.CREATOR);
        }

        /**
         * Android looks up this exact public static field to rebuild instances from a Parcel, for
         * example when a Bundle or a parent's typed list is read.
         */
        public static final Parcelable.Creator<DetestionReportSon> CREATOR = new Parcelable.Creator<DetestionReportSon>() {
            @Override
            public DetestionReportSon createFromParcel(Parcel source) { return new DetestionReportSon(source); }

            // Called when Parcel reads arrays of this type; every slot starts as null.
            @Override
            public DetestionReportSon[] newArray(int size) { return new DetestionReportSon[size]; }
        };
    }

    /**
     * Leaf detection item. Its write order (id, parent_position, position, defect_desc,
     * is_necessary, coordinate, color_type, state, desc, then pic) differs from the order the
     * fields are declared in. Only the match between writeToParcel and the Parcel constructor
     * matters, and the two agree.
     */
    public static class DetestionReportSonSon implements Parcelable {

        private String id;
        public String position;
        private String parent_position;
        private String coordinate;
        private String color_type;
        private String defect_desc;
        private String is_necessary;
        private String state;
        private String desc;
        /**
         * Public unlike most fields here, and written with writeList rather than a typed list, so
         * each element goes into the parcel tagged with its runtime type.
         */
        public ArrayList<Pic> pic;

        /**
         * Lets code build an item and fill it through setters; every field starts null.
         */
        public DetestionReportSonSon() { }

        public String getColor_type() { return color_type; }

        public String getCoordinate() { return coordinate; }

        public String getDefect_desc() { return defect_desc; }

        public String getDesc() { return desc; }

        public String getId() { return id; }

        public String getIs_necessary() { return is_necessary; }

        public String getParent_position() { return parent_position; }

        public ArrayList<Pic> getPic() { return pic; }

        public String getPosition() { return position; }


        public String getState() { return state; }

        public void setColor_type(String color_type) { this.color_type = color_type; }

        public void setCoordinate(String coordinate) { this.coordinate = coordinate; }

        public void setDefect_desc(String defect_desc) { this.defect_desc = defect_desc; }

        public void setDesc(String desc) { this.desc = desc; }

        public void setId(String id) { this.id = id; }

        public void setIs_necessary(String is_necessary) { this.is_necessary = is_necessary; }

        public void setParent_position(String parent_position) { this.parent_position = parent_position; }

        public void setPic(ArrayList<Pic> pic) { this.pic = pic; }

        public void setPosition(String position) { this.position = position; }

        public void setState(String state) { this.state = state; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.parent_position);
            dest.writeString(this.position);
            dest.writeString(this.defect_desc);
            dest.writeString(this.is_necessary);
            dest.writeString(this.coordinate);
            dest.writeString(this.color_type);
            dest.writeString(this.state);
            dest.writeString(this.desc);
            // writeList tags each element with its type, so reading it back needs a class loader
            // that can find the Pic class.
            dest.writeList(this.pic);
        }

        public DetestionReportSonSon(Parcel in) {
            this.id = in.readString();
            this.parent_position = in.readString();
            this.position = in.readString();
            this.defect_desc = in.readString();
            this.is_necessary = in.readString();
            this.coordinate = in.readString();
            this.color_type = in.readString();
            this.state = in.readString();
            this.desc = in.readString();
            // The list is made before reading so readList can fill it in place; pic is therefore
            // non-null after unparceling even when no items were read.
            this.pic = new ArrayList<Pic>();
            in.readList(this.pic, Pic.class.getClassLoader());
        }

        /**
         * Used by createTypedArrayList in DetestionReportSon to rebuild this level.
         */
        public static final Parcelable.Creator<DetestionReportSonSon> CREATOR = new Parcelable.Creator<DetestionReportSonSon>() {
            @Override
            public DetestionReportSonSon createFromParcel(Parcel source) { return new DetestionReportSonSon(source); }

            @Override
            public DetestionReportSonSon[] newArray(int size) { return new DetestionReportSonSon[size]; }
        };
    }
}
