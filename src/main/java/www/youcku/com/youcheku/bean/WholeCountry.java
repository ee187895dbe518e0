/*
 * Gson fills a status, a message and all_city, a list of lists: each inner list holds letter
 * groups, each group a mark and its cities. Every level has setters, so screens can change the
 * parsed objects. Each city carries a select flag beside its data, which can be flipped with
 * setSelect.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * Reply of the cities that have cars, grouped by first letter.
 */
public class WholeCountry {
    private int status;
    private String msg;
    /**
     * Nested two deep: all_city.get(i) gives a list of groups, not a group, so reaching a city
     * takes three indexes.
     */
    private List<List<AllCityBean>> all_city;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<List<AllCityBean>> getAll_city() {
        return all_city;
    }

    public void setAll_city(List<List<AllCityBean>> all_city) {
        this.all_city = all_city;
    }

    public static class AllCityBean {
        private String mark;
        private List<CitysBean> citys;

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        public void setCitys(List<CitysBean> citys) {
            this.citys = citys;
        }

        public static class CitysBean {
            private String id;
            private String name;
            /**
             * Text as sent; parse it before comparing it with a number.
             */
            private String count;
            /**
             * False unless the JSON has a true "select" key or setSelect changes it.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
