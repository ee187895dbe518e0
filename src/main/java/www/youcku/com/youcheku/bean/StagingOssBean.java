package www.youcku.com.youcheku.bean;

/**
 * The STS credentials for the clue photos' OSS uploads (PonyFinance/get_oss_dik), beside the
 * status, and the organisation code that begins each object's key.
 */
public class StagingOssBean {
    private int status;
    private String msg;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String token;
    private String Expiration;
    private String orgCode;

    public int getStatus() {
        return status;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getToken() {
        return token;
    }

    public String getOrgCode() {
        return orgCode;
    }
}
