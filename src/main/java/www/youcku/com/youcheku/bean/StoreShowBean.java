/*
 * Gson fills a status, a message and one store record; only data has a getter, every store field
 * is a string, and nothing can be set after parsing.
 */
package www.youcku.com.youcheku.bean;

/**
 * The dealer's public store (get_store_info): its name, contact, address, introduction and
 * pictures.
 */
public class StoreShowBean {
    private int status;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String contact_name;
        private String contact_way;
        private String address;
        private String introduce;
        /**
         * The avatar and the store image are single strings here, not lists.
         */
        private String avatar_url;
        private String store_image;

        public String getName() {
            return name;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getContact_way() {
            return contact_way;
        }

        public String getAddress() {
            return address;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getStore_image() {
            return store_image;
        }
    }
}
