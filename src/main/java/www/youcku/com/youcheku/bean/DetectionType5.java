/*
 * Models an inspection result as nested lists. The top holds a status int, a detection_type string
 * and a list of DetectionBean. Each DetectionBean has a position and a list of SonBeanX, each
 * SonBeanX has a position, a problem count and a list of SonBean, and each SonBean holds leaf data
 * plus a list of PicBean key/value pairs. Only the two lowest levels, SonBean and PicBean, are
 * Parcelable. SonBean writes its PicBean list with writeTypedList, so a whole leaf, pictures
 * included, crosses a parcel in one call.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DetectionType5 {

    /**
     * An int, so it is 0 when never set.
     */
    private int status;
    private String detection_type;
    private List<DetectionBean> detection;

    public List<DetectionBean> getDetection() {
        return detection;
    }

    public String getDetection_type() {
        return detection_type;
    }

    public int getStatus() {
        return status;
    }

    public void setDetection(List<DetectionBean> detection) {
        this.detection = detection;
    }

    public void setDetection_type(String detection_type) {
        this.detection_type = detection_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DetectionBean {

        private String position;
        /**
         * Both middle levels name their child list son, but the element types differ: SonBeanX
         * here and SonBean one level down.
         */
        private List<SonBeanX> son;

        public String getPosition() {
            return position;
        }

        public List<SonBeanX> getSon() {
            return son;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSon(List<SonBeanX> son) {
            this.son = son;
        }

        public static class SonBeanX {

            private String position;
            /**
             * Unlike the int problem_count in DetectionType4, this count is a string, so callers
             * must parse it before any arithmetic and may get null.
             */
            private String problem_count;
            private List<SonBean> son;

            public String getPosition() {
                return position;
            }

            public String getProblem_count() {
                return problem_count;
            }

            public List<SonBean> getSon() {
                return son;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setProblem_count(String problem_count) {
                this.problem_count = problem_count;
            }

            public void setSon(List<SonBean> son) {
                this.son = son;
            }

            /**
             * Leaf check holding id, position, picture, state and desc strings and a list of
             * PicBean. Its only declared constructor reads from a Parcel, so plain Java code
             * cannot create one with an empty argument list.
             */
            public static class SonBean implements Parcelable {

                private String id;
                private String position;
                private String picture;
                private String state;
                private String desc;
                private List<PicBean> pic;

                /**
                 * Reads the five strings in the order writeToParcel writes them, then rebuilds the
                 * picture list with PicBean.CREATOR. A null list that was written comes back null,
                 * and an empty one comes back empty.
                 */
                public SonBean(Parcel in) {
                    id = in.readString();
                    position = in.readString();
                    picture = in.readString();
                    state = in.readString();
                    desc = in.readString();
                    pic = in.createTypedArrayList(PicBean.CREATOR);
                }

                /**
                 * Lets the platform, and typed-list calls like the PicBean one above, rebuild a
                 * SonBean from parcel data.
                 */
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

                public String getDesc() {
                    return desc;
                }

                public String getId() {
                    return id;
                }

                public List<PicBean> getPic() {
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

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setPic(List<PicBean> pic) {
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
                    dest.writeString(picture);
                    dest.writeString(state);
                    dest.writeString(desc);
                    // writeTypedList writes the list length and then each PicBean through its own
                    // writeToParcel. This line must stay last, because the constructor reads the
                    // list after the five strings.
                    dest.writeTypedList(pic);
                }

                /**
                 * A key/value pair of strings attached to a leaf check. Like SonBean, its only
                 * constructor takes a Parcel.
                 */
                public static class PicBean implements Parcelable {

                    private String key;
                    private String value;

                    public PicBean(Parcel in) {
                        key = in.readString();
                        value = in.readString();
                    }

                    public static final Creator<PicBean> CREATOR = new Creator<PicBean>() {
                        @Override
                        public PicBean createFromParcel(Parcel in) {
                            return new PicBean(in);
                        }

                        @Override
                        public PicBean[] newArray(int size) {
                            return new PicBean[size];
                        }
                    };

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

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Writes key then value, matching the read order in the constructor above;
                        // swapping either side would swap the two strings.
                        dest.writeString(key);
                        dest.writeString(value);
                    }
                }
            }
        }
    }
}
