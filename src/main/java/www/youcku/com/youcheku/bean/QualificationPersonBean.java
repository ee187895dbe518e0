/*
 * Holds a response made of an integer status and one nested record with a flow id, a URL and a
 * short link. The outer object only stores and returns these values, with no checks and no
 * defaults beyond Java's own.
 */
package www.youcku.com.youcheku.bean;

public class QualificationPersonBean {

    private DataBean data;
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
     * Nested record whose three strings stay null until their setters run.
     */
    public static class DataBean {

        private String flowId;
        private String url;
        private String shortLink;

        public String getFlowId() {
            return flowId;
        }

        public String getUrl() {
            return url;
        }

        public String getShortLink() {
            return shortLink;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShortLink(String shortLink) {
            this.shortLink = shortLink;
        }
    }
}
