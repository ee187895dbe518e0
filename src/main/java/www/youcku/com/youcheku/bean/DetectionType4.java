/*
 * Models one inspected system as a plain tree with no parcelling. The outer object has a name, a
 * type name, a problem count, a problem level and a list of OptionsBean. Each OptionsBean has a
 * title and a list of ProblemBean, the leaf items, so callers walk outer, then options, then
 * problem to reach individual checks.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

public class DetectionType4 {

    /**
     * name : 电气系统
     * type_name : 事故
     * problem_count : 0
     * problem_level : 一般
     */

    private String name;
    private String type_name;
    /**
     * Stored as an int, so it reads 0 when never set rather than null. The text fields beside it
     * stay strings.
     */
    private int problem_count;
    private String problem_level;
    /**
     * Null until setOptions runs; no empty list is created here.
     */
    private List<OptionsBean> options;

    public String getName() {
        return name;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public int getProblem_count() {
        return problem_count;
    }

    public String getProblem_level() {
        return problem_level;
    }

    public String getType_name() {
        return type_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public void setProblem_count(int problem_count) {
        this.problem_count = problem_count;
    }

    public void setProblem_level(String problem_level) {
        this.problem_level = problem_level;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Groups leaf problems under one title; both fields stay null until set.
     */
    public static class OptionsBean {
        /**
         * title : 空调系统
         */

        private String title;
        private List<ProblemBean> problem;

        public List<ProblemBean> getProblem() {
            return problem;
        }

        public String getTitle() {
            return title;
        }

        public void setProblem(List<ProblemBean> problem) {
            this.problem = problem;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Leaf item of the tree. It holds the text fields info, detail, pic, price and score
         * alongside the int fields num and state.
         */
        public static class ProblemBean {
            /**
             * info : 空调滤芯
             * detail : 具有清洁空气、过滤灰尘等功能
             * num : 1
             * state : 0
             * price :
             * score :
             */

            private String info;
            private String detail;
            private String pic;
            /**
             * num and state are ints that default to 0, so an unset value cannot be told apart
             * from an explicit 0.
             */
            private int num;
            private int state;
            /**
             * price and score stay strings, so an empty value like the one in the sample above is
             * kept as text, and no numeric parsing happens here.
             */
            private String price;
            private String score;

            public String getDetail() {
                return detail;
            }

            public String getInfo() {
                return info;
            }

            public int getNum() {
                return num;
            }

            public String getPic() {
                return pic;
            }

            public String getPrice() {
                return price;
            }

            public String getScore() {
                return score;
            }

            public int getState() {
                return state;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
