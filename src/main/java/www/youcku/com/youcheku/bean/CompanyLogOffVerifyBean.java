/*
 * Holds a response made of an int status, a message of any type and a data payload. The payload
 * carries several URL strings, a flow id string and a long expire value. All members are plain
 * getters and setters with no checks.
 */
package www.youcku.com.youcheku.bean;

public class CompanyLogOffVerifyBean {

    /**
     * Defaults to 0 when never set.
     */
    private int status;
    /**
     * Typed Object, so it may hold a string or any other value; callers must check its type before
     * casting, and it may be null.
     */
    private Object msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public Object getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        private String authUrl;
        private String url;
        /**
         * A long defaulting to 0 when unset; nothing here converts it or checks its range.
         */
        private long expire;
        private String originalUrl;
        /**
         * Stored as given and null until set.
         */
        private String flowId;

        public String getAuthUrl() {
            return authUrl;
        }

        public long getExpire() {
            return expire;
        }

        public String getFlowId() {
            return flowId;
        }

        public String getOriginalUrl() {
            return originalUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setAuthUrl(String authUrl) {
            this.authUrl = authUrl;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public void setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
