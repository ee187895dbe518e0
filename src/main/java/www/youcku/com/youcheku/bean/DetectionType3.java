/*
 * Models a titled group of inspection entries as a three-level tree. The outer object holds a
 * title and a list of InfoBean, and each InfoBean holds a name, a problem-level text and a list of
 * OptionsBean. Only OptionsBean is Parcelable, so a single option can cross between Android
 * components while the outer levels stay plain objects.
 */
package www.youcku.com.youcheku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DetectionType3 {

    /**
     * title : 事故类
     */

    private String title;
    /**
     * Stays null until setInfo is called; nothing here creates an empty list.
     */
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class InfoBean {
        /**
         * name : 车身覆盖件及框架类别
         * problem_level_desc : 轻度修复
         */

        private String name;
        /**
         * The level text is kept exactly as given and is not mapped to any code value.
         */
        private String problem_level_desc;
        private List<OptionsBean> options;

        public String getName() {
            return name;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public String getProblem_level_desc() {
            return problem_level_desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public void setProblem_level_desc(String problem_level_desc) {
            this.problem_level_desc = problem_level_desc;
        }

        /**
         * Parcelable leaf carrying the info, detail and pic strings. Its no-arg constructor lets
         * it be filled by setters, and its Parcel constructor reads the three fields in the order
         * writeToParcel writes them.
         */
        public static class OptionsBean implements Parcelable {
            /**
             * info : 车身覆盖件
             * detail : A柱板金、A柱加强板
             */

            private String info;
            private String detail;
            private String pic;

            public String getDetail() {
                return detail;
            }

            public String getInfo() {
                return info;
            }

            public String getPic() {
                return pic;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public OptionsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order info, detail, pic must match the reader below. All three are strings,
                // so a mismatch would not fail; it would put values in the wrong fields.
                dest.writeString(this.info);
                dest.writeString(this.detail);
                dest.writeString(this.pic);
            }

            public OptionsBean(Parcel in) {
                this.info = in.readString();
                this.detail = in.readString();
                this.pic = in.readString();
            }

            /**
             * The platform reads this static field to rebuild an OptionsBean from a parcel and to
             * allocate arrays of it.
             */
            public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
                @Override
                public OptionsBean createFromParcel(Parcel source) {
                    return new OptionsBean(source);
                }

                @Override
                public OptionsBean[] newArray(int size) {
                    return new OptionsBean[size];
                }
            };
        }
    }
}
