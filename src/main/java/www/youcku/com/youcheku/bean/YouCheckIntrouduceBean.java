/*
 * Read-only parse of the inspection package list: Gson fills a status, a message and a data object
 * whose one list holds the packages. Only data is exposed at the top level, so reaching a package
 * takes getData().getList(), with a null check on both steps.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * The inspection packages (Detection/detectType): each package's id, title, introduction, price,
 * labels, type code and sample report page.
 */
public class YouCheckIntrouduceBean {
    private int status;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String introduction;
            /**
             * The price as text; parse it before any arithmetic.
             */
            private String price;
            /**
             * A single string, not a list, so any splitting into separate labels is left to the
             * reader.
             */
            private String labels;
            private String type;
            /**
             * Both page fields are plain strings, and null when their keys are missing.
             */
            private String report_url;
            private String web_title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getPrice() {
                return price;
            }

            public String getLabels() {
                return labels;
            }

            public String getType() {
                return type;
            }

            public String getReport_url() {
                return report_url;
            }

            public String getWeb_title() {
                return web_title;
            }
        }
    }
}
