/*
 * Models a response with an int status, a msg and a Data payload that holds one set of text
 * remarks and a four-level tree of items. The tree runs from PArrBean to SonBean to SonSonBean to
 * sonSonSonBean. Each node holds an id, a title, a pid, a level, an is_select value, a list of
 * picture strings and, above the last level, a list of children. In the sample data a child's pid
 * equals its parent's id (id 31 has pid 3). The four tree classes are Parcelable, and each
 * writeToParcel writes its children with writeTypedList, so a parcelled node carries its whole
 * subtree.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarInformationBean {

    /**
     * Stored as given; the class does not tie status to data, so a caller reading data must check
     * it for null itself.
     */
    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * One remarks object per payload, null until set.
         */
        private DetectionDataBean detection_data;
        /**
         * Top level of the item tree; each element's son list holds the next level down.
         */
        private List<PArrBean> p_arr;

        public DetectionDataBean getDetection_data() {
            return detection_data;
        }

        public List<PArrBean> getP_arr() {
            return p_arr;
        }

        public void setDetection_data(DetectionDataBean detection_data) {
            this.detection_data = detection_data;
        }

        public void setP_arr(List<PArrBean> p_arr) {
            this.p_arr = p_arr;
        }

    }

    /**
     * Five remarks, one per inspected area, all kept as strings and only stored and returned.
     */
    public static class DetectionDataBean {
        /**
         * facade_remark : 17
         * engine_gearbox_remark : 2
         * interior_remark : 38
         * flaw_remark : 72撒旦撒
         * skeleton_remark : 66
         */

        private String facade_remark;
        private String engine_gearbox_remark;
        private String interior_remark;
        private String flaw_remark;
        private String skeleton_remark;

        public String getFacade_remark() {
            return facade_remark;
        }

        public String getEngine_gearbox_remark() {
            return engine_gearbox_remark;
        }

        public String getInterior_remark() {
            return interior_remark;
        }

        public String getFlaw_remark() {
            return flaw_remark;
        }

        public String getSkeleton_remark() {
            return skeleton_remark;
        }

        public void setFacade_remark(String facade_remark) {
            this.facade_remark = facade_remark;
        }

        public void setEngine_gearbox_remark(String engine_gearbox_remark) {
            this.engine_gearbox_remark = engine_gearbox_remark;
        }

        public void setInterior_remark(String interior_remark) {
            this.interior_remark = interior_remark;
        }

        public void setFlaw_remark(String flaw_remark) {
            this.flaw_remark = flaw_remark;
        }

        public void setSkeleton_remark(String skeleton_remark) {
            this.skeleton_remark = skeleton_remark;
        }
    }

    /**
     * Root node of the item tree; unlike the three lower levels it declares only the Parcel
     * constructor and has no no-argument constructor.
     */
    public static class PArrBean implements Parcelable{

        private int id;
        private String title;
        private int pid;
        private int level;
        /**
         * An int whose values are not interpreted anywhere in this class; the samples show 2 and
         * 3.
         */
        private int is_select;
        private List<String> pic;
        private List<SonBean> son;

        /**
         * Reads fields in exactly the order writeToParcel writes them: id, title, pid, level,
         * is_select, the picture list, then the children. createTypedArrayList uses
         * SonBean.CREATOR to rebuild each child, so a mismatch in either class shifts every later
         * value.
         */
        public PArrBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            pid = in.readInt();
            level = in.readInt();
            is_select = in.readInt();
            // If a null list was written, createStringArrayList returns null, so pic can come back
            // null as well as empty.
            pic = in.createStringArrayList();
            son = in.createTypedArrayList(SonBean.CREATOR);
        }

        /**
         * Android uses this static field to rebuild PArrBean objects and arrays from a Parcel, so
         * it must keep the name CREATOR.
         */
        public static final Creator<PArrBean> CREATOR = new Creator<PArrBean>() {
            @Override
            public PArrBean createFromParcel(Parcel in) {
                return new PArrBean(in);
            }

            @Override
            public PArrBean[] newArray(int size) {
                return new PArrBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getPid() {
            return pid;
        }

        public int getLevel() {
            return level;
        }

        public int getIs_select() {
            return is_select;
        }

        public List<String> getPic() {
            return pic;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }


        /**
         * Returns 0 because no field holds a file descriptor; the same applies at every level of
         * the tree.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeInt(pid);
            dest.writeInt(level);
            dest.writeInt(is_select);
            dest.writeStringList(pic);
            // writeTypedList calls each SonBean's writeToParcel in turn, and that method writes
            // its own children, so the whole subtree is flattened into this parcel.
            dest.writeTypedList(son);
        }

    }

    /**
     * Second tree level. It adds isShowPicItem, a flag that does not appear in the sample data,
     * keeps it next to the data fields and carries it through parcels.
     */
    public static class SonBean implements Parcelable{
        /**
         * id : 3
         * title : 前部
         * pid : 1
         * level : 2
         * pic : []
         * is_select : 3
         * son : [{"id":31,"title":"保险杠","pid":3,"level":"3","pic":[],"is_select":2},{"id":32,"title":"牌照框/牌照灯","pid":3,"level":"3","pic":[],"is_select":2}]
         */

        private boolean isShowPicItem;

        private int id;
        private String title;
        private int pid;
        private int level;
        private int is_select;
        private List<String> pic;
        /**
         * Holds the third level; the Parcel constructor rebuilds it with SonSonBean.CREATOR.
         */
        private List<SonSonBean> son;

        public SonBean() {
        }

        public SonBean(Parcel in) {
            // Reads the flag first because writeToParcel writes it first, as one byte where any
            // non-zero value means true; the remaining fields follow in the same order as in
            // PArrBean.
            isShowPicItem = in.readByte() != 0;
            id = in.readInt();
            title = in.readString();
            pid = in.readInt();
            level = in.readInt();
            is_select = in.readInt();
            pic = in.createStringArrayList();
            son = in.createTypedArrayList(SonSonBean.CREATOR);
        }

        public static final Creator<SonBean> CREATOR = new Creator<SonBean>() {
            @Override
            public SonBean createFromParcel(Parcel in) {
                return new SonBean(in);
            }

            @Override
            public SonBean[] newArray(int size) {
                return new SonBean[size];
            }
        };

        public boolean isShowPicItem() {
            return isShowPicItem;
        }

        public void setShowPicItem(boolean showPicItem) {
            isShowPicItem = showPicItem;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getPid() {
            return pid;
        }

        public int getLevel() {
            return level;
        }

        public int getIs_select() {
            return is_select;
        }

        public List<String> getPic() {
            return pic;
        }

        public List<SonSonBean> getSon() {
            return son;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public void setSon(List<SonSonBean> son) {
            this.son = son;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean is written as a byte, 1 for true and 0 for false, which matches the != 0
            // test in the Parcel constructor.
            dest.writeByte((byte) (isShowPicItem ? 1 : 0));
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeInt(pid);
            dest.writeInt(level);
            dest.writeInt(is_select);
            dest.writeStringList(pic);
            dest.writeTypedList(son);
        }
    }

    /**
     * Third tree level, with the same shape as SonBean but without the display flag; its children
     * are sonSonSonBean leaves.
     */
    public static class SonSonBean implements Parcelable {
        /**
         * id : 31
         * title : 保险杠
         * pid : 3
         * level : 3
         * pic : []
         * is_select : 2
         */

        private int id;
        private String title;
        private int pid;
        private int level;
        private int is_select;
        private List<String> pic;
        /**
         * Leaf list; sonSonSonBean has no son field, so the tree stops one level below here.
         */
        private List<sonSonSonBean> son;

        public SonSonBean() {
        }

        public SonSonBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            pid = in.readInt();
            level = in.readInt();
            is_select = in.readInt();
            pic = in.createStringArrayList();
            son = in.createTypedArrayList(sonSonSonBean.CREATOR);
        }

        public static final Creator<SonSonBean> CREATOR = new Creator<SonSonBean>() {
            @Override
            public SonSonBean createFromParcel(Parcel in) {
                return new SonSonBean(in);
            }

            @Override
            public SonSonBean[] newArray(int size) {
                return new SonSonBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getPid() {
            return pid;
        }

        public int getLevel() {
            return level;
        }

        public int getIs_select() {
            return is_select;
        }

        public List<String> getPic() {
            return pic;
        }

        public List<sonSonSonBean> getSon() {
            return son;
        }


        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public void setSon(List<sonSonSonBean> son) {
            this.son = son;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeInt(pid);
            dest.writeInt(level);
            dest.writeInt(is_select);
            dest.writeStringList(pic);
            // Writes the leaves after the picture list, mirroring the createTypedArrayList call
            // that comes last in the Parcel constructor.
            dest.writeTypedList(son);
        }
    }

    /**
     * Leaf level. Here id, pid and level are Strings while the upper levels use int, so comparing
     * a leaf's pid with its parent's id needs a conversion, for example "31" against 31.
     */
    public static class sonSonSonBean implements Parcelable {

        private String id;
        private String title;
        private String pid;
        private String level;
        private int is_select;
        private List<String> pic;

        public sonSonSonBean() {
        }

        /**
         * No child list is read because this level writes none; otherwise the read order matches
         * writeToParcel: four strings, an int, then the picture list.
         */
        public sonSonSonBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            pid = in.readString();
            level = in.readString();
            is_select = in.readInt();
            pic = in.createStringArrayList();
        }

        /**
         * Required by the createTypedArrayList call in SonSonBean's Parcel constructor to rebuild
         * each leaf.
         */
        public static final Creator<sonSonSonBean> CREATOR = new Creator<sonSonSonBean>() {
            @Override
            public sonSonSonBean createFromParcel(Parcel in) {
                return new sonSonSonBean(in);
            }

            @Override
            public sonSonSonBean[] newArray(int size) {
                return new sonSonSonBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPid() {
            return pid;
        }

        public String getLevel() {
            return level;
        }

        public int getIs_select() {
            return is_select;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(pid);
            dest.writeString(level);
            dest.writeInt(is_select);
            dest.writeStringList(pic);
        }
    }
}
