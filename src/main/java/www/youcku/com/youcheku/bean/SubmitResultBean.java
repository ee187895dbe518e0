package www.youcku.com.youcheku.bean;

/**
 * The reply to saving a store car's condition items (store_cars_project_save): status, msg and
 * the saved car's id.
 */
public class SubmitResultBean extends BaseBean<SubmitResultBean.DataBean> {

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
