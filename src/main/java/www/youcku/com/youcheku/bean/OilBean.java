package www.youcku.com.youcheku.bean;

/**
 * The fuel-card partner's page for the member (PersonalAPI/getBrightOilUrl): its address in data.url.
 */
public class OilBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
