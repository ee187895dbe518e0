/*
 * Holds a paged result: a top-level int status and a DataBean with page counters, three show_ text
 * fields and a list of ListBean entries made only of String fields. Both nested classes are plain
 * mutable holders with no logic. Each getter returns the stored reference and each setter replaces
 * it, so a caller that edits the list from getList changes the bean itself. Nothing is validated,
 * and unset fields stay null, or 0 for the two int fields.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class PosterDetailBean {

    /**
     * Null until setData is called, so callers reading nested fields need to check it first.
     */
    private DataBean data;
    /**
     * Primitive int, so a value that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so an instance can be created and passed to setData without an outer
     * PosterDetailBean instance.
     */
    public static class DataBean {

        /**
         * The page counters have mixed types: now_page and total_count are Strings while
         * total_page is an int. Comparing the current page with the last one therefore needs a
         * parse, e.g. now_page "3" parsed to 3 before checking it against total_page 3.
         */
        private String now_page;
        private String show_name;
        private String show_organ;
        private String show_tel;
        private String total_count;
        private int total_page;
        /**
         * May be null as well as empty, and getList hands back this same list rather than a copy.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getNow_page() {
            return now_page;
        }

        public String getShow_name() {
            return show_name;
        }

        public String getShow_organ() {
            return show_organ;
        }

        public String getShow_tel() {
            return show_tel;
        }

        public String getTotal_count() {
            return total_count;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNow_page(String now_page) {
            this.now_page = now_page;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public void setShow_organ(String show_organ) {
            this.show_organ = show_organ;
        }

        public void setShow_tel(String show_tel) {
            this.show_tel = show_tel;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        /**
         * Every field of an entry is a String, including the id-like ones and is_used, so any
         * numeric or flag test is left to the caller's own parsing.
         */
        public static class ListBean {

            private String add_time;
            private String class_id;
            private String id;
            private String is_used;
            private String name;
            private String operator_id;
            private String pic;
            private String pic_url;
            private String poster_desc;
            private String template_type;
            private String thumb_url;

            /**
             * Returned as stored text; no date parsing or formatting happens here.
             */
            public String getAdd_time() {
                return add_time;
            }

            public String getClass_id() {
                return class_id;
            }

            public String getId() {
                return id;
            }

            public String getIs_used() {
                return is_used;
            }

            public String getName() {
                return name;
            }

            public String getOperator_id() {
                return operator_id;
            }

            public String getPic() {
                return pic;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getPoster_desc() {
                return poster_desc;
            }

            public String getTemplate_type() {
                return template_type;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_used(String is_used) {
                this.is_used = is_used;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOperator_id(String operator_id) {
                this.operator_id = operator_id;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setPoster_desc(String poster_desc) {
                this.poster_desc = poster_desc;
            }

            public void setTemplate_type(String template_type) {
                this.template_type = template_type;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }
        }
    }
}
