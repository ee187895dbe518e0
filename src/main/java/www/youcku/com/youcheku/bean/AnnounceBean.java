/*
 * Holds the reply of the start-up announcement: a status code and message beside one DataBean with
 * the announcement's id, title, content, time and url. No method checks or converts a value. Every
 * getter returns the field as last set, which is null for a String or object field never set and 0
 * for status.
 */
package www.youcku.com.youcheku.bean;

/**
 * Reply of the announcement shown once at start.
 */
public class AnnounceBean {
    private int status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One announcement. Every field is a String, time included, so any date parsing or url
     * handling is left to the code that reads it.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String time;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
