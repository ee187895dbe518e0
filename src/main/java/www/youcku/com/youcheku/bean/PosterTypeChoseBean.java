/*
 * Only data has a getter. status and msg are stored but cannot be read from outside, so callers
 * see just the list of categories.
 */
package www.youcku.com.youcheku.bean;

import java.util.List;

/**
 * The poster categories (PosterAPI/poster_class_list): each category's id and title.
 */
public class PosterTypeChoseBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
