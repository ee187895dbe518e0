/*
 * Models an inspection report as a three-level tree that Android components can pass as a Parcel.
 * ReportBean holds a position, totals and a list of SonBeanX entries; each SonBeanX holds point
 * data and a list of DetestionReportSonSon items; each of those holds a description, a state and a
 * list of Pic. Each class writes its fields in writeToParcel and reads them back in its Parcel
 * constructor in exactly the same sequence. Nested lists are written by the parent and rebuilt
 * through the child's CREATOR. Moving a field in one method without the matching method corrupts
 * every later field of the read.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReportBean implements Parcelable {

    public String position;
    public List<SonBeanX> son;
    public String total_num;
    public String problem_num;

    /**
     * Reads in the writeToParcel sequence: position, total_num, problem_num, then son. The list
     * comes last in both methods, so a new string field must go in at the same place in both.
     */
    public ReportBean(Parcel in) {
        position = in.readString();
        total_num = in.readString();
        problem_num = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so son can
        // come back null as well as empty.
        son = in.createTypedArrayList(SonBeanX.CREATOR);
    }

    /**
     * Android looks up this static field by name to rebuild the object; newArray only allocates a
     * null-filled array of the given size.
     */
    public static final Creator<ReportBean> CREATOR = new Creator<ReportBean>() {
        @Override
        public ReportBean createFromParcel(Parcel in) {
            return new ReportBean(in);
        }

        @Override
        public ReportBean[] newArray(int size) {
            return new ReportBean[size];
        }
    };

    public String getPosition() {
        return position;
    }

    public String getProblem_num() {
        return problem_num;
    }

    public List<SonBeanX> getSon() {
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

    public void setSon(List<SonBeanX> son) {
        this.son = son;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
        dest.writeString(total_num);
        dest.writeString(problem_num);
        // Each SonBeanX in the list is written through its own writeToParcel, so the order used
        // there must stay in step with SonBeanX's constructor.
        dest.writeTypedList(son);
    }


    /**
     * A point on the report, with coordinates and a problem count kept as strings, plus the list
     * of items found at that point.
     */
    public static class SonBeanX implements Parcelable {

        public String id;
        public String position;
        public String coordinate_x;
        public String coordinate_y;
        public ArrayList<DetestionReportSonSon> son;
        public String problem_count;
        public String is_necessary;
        public String is_point;
        public String color_type;

        /**
         * The parcel order differs from the field declaration order: color_type is read third, and
         * is_necessary comes after the son list. The reads must follow writeToParcel, not the
         * declarations.
         */
        public SonBeanX(Parcel in) {
            id = in.readString();
            position = in.readString();
            color_type = in.readString();
            coordinate_x = in.readString();
            coordinate_y = in.readString();
            problem_count = in.readString();
            is_point = in.readString();
            // Read here, between is_point and is_necessary, because writeToParcel writes the list
            // in that slot. Moving either one without the other makes is_necessary read from list
            // data.
            son = in.createTypedArrayList(DetestionReportSonSon.CREATOR);
            is_necessary = in.readString();
        }

        public static final Creator<SonBeanX> CREATOR = new Creator<SonBeanX>() {
            @Override
            public SonBeanX createFromParcel(Parcel in) {
                return new SonBeanX(in);
            }

            @Override
            public SonBeanX[] newArray(int size) {
                return new SonBeanX[size];
            }
        };

        public String getColor_type() {
            return color_type;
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

        /**
         * Returns the list reference itself, so edits through it change this object.
         */
        public ArrayList<DetestionReportSonSon> getSon() {
            return son;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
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

        public void setSon(ArrayList<DetestionReportSonSon> son) {
            this.son = son;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(position);
            dest.writeString(color_type);
            dest.writeString(coordinate_x);
            dest.writeString(coordinate_y);
            dest.writeString(problem_count);
            dest.writeString(is_point);
            dest.writeTypedList(son);
            dest.writeString(is_necessary);
        }
    }

    /**
     * Leaf item of the report: one finding with its picture, descriptions, state and checked flag,
     * plus a list of Pic objects.
     */
    public static class DetestionReportSonSon implements Parcelable {

        public String id;
        public String picture;
        public String defect_desc;
        public String state;
        public String desc;
        public String is_checked;
        public String position;
        public String color_type;
        public ArrayList<Pic> pic;

        /**
         * Reads the eight strings and then the pic list in the same order that writeToParcel writes them.
         */
        public DetestionReportSonSon(Parcel in) {
            id = in.readString();
            position = in.readString();
            defect_desc = in.readString();
            color_type = in.readString();
            picture = in.readString();
            state = in.readString();
            desc = in.readString();
            is_checked = in.readString();
            // readArrayList uses Pic's class loader to rebuild each element that writeList wrote
            // with writeValue, so Pic must be a type writeValue can handle. A list that was null
            // when written reads back as null.
            pic = in.readArrayList(Pic.class.getClassLoader());
        }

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

        public String getIs_checked() {
            return is_checked;
        }

        public ArrayList<Pic> getPic() {
            return pic;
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

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public void setPic(ArrayList<Pic> pic) {
            this.pic = pic;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(position);
            dest.writeString(defect_desc);
            dest.writeString(color_type);
            dest.writeString(picture);
            dest.writeString(state);
            dest.writeString(desc);
            dest.writeString(is_checked);
            // Uses writeList rather than writeTypedList, so each element carries its own type tag;
            // the constructor's readArrayList is the matching read.
            dest.writeList(pic);
        }
    }
}
