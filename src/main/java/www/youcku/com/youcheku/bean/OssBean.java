/*
 * Carries a status code and message together with several String values named for files, pictures
 * and videos, plus an access key id and secret, an Expiration string, a token and an int
 * surplus_time. It is plain state: each getter returns exactly what its matching setter stored.
 * Nothing compares Expiration with surplus_time or with the clock.
 */
package www.youcku.com.youcheku.bean;

public class OssBean {

    private int status;
    private String msg;
    /**
     * The file and media fields are opaque Strings returned as set, with no path joining or
     * validation.
     */
    private String store_management_file;
    private String new_car_transfer_file;
    private String accept_re_detection_yck_pic;
    private String accept_re_detection_yck_video;
    private String accept_re_detection_ycp_pic;
    private String accept_re_detection_ycp_video;
    private String transfer_information_file;

    /**
     * These four fields start with an upper-case letter, unlike the rest. Their setters below
     * assign them without this. because each parameter differs in case from its field. Renaming a
     * parameter to the exact field name would make the assignment write the parameter to itself
     * and leave the field null.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String Expiration;
    private String token;
     /**
      * surplus_time is an int that reads 0 when never set, while Expiration is a String that stays
      * null; the two are stored separately and never reconciled.
      */
     private int surplus_time;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(int surplus_time) {
        this.surplus_time = surplus_time;
    }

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

    public String getStore_management_file() {
        return store_management_file;
    }

    public void setStore_management_file(String store_management_file) {
        this.store_management_file = store_management_file;
    }

    public String getNew_car_transfer_file() {
        return new_car_transfer_file;
    }

    public void setNew_car_transfer_file(String new_car_transfer_file) {
        this.new_car_transfer_file = new_car_transfer_file;
    }

    public String getAccept_re_detection_yck_pic() {
        return accept_re_detection_yck_pic;
    }

    public void setAccept_re_detection_yck_pic(String accept_re_detection_yck_pic) {
        this.accept_re_detection_yck_pic = accept_re_detection_yck_pic;
    }

    public String getAccept_re_detection_yck_video() {
        return accept_re_detection_yck_video;
    }

    public void setAccept_re_detection_yck_video(String accept_re_detection_yck_video) {
        this.accept_re_detection_yck_video = accept_re_detection_yck_video;
    }

    public String getAccept_re_detection_ycp_pic() {
        return accept_re_detection_ycp_pic;
    }

    public void setAccept_re_detection_ycp_pic(String accept_re_detection_ycp_pic) {
        this.accept_re_detection_ycp_pic = accept_re_detection_ycp_pic;
    }

    public String getAccept_re_detection_ycp_video() {
        return accept_re_detection_ycp_video;
    }

    public void setAccept_re_detection_ycp_video(String accept_re_detection_ycp_video) {
        this.accept_re_detection_ycp_video = accept_re_detection_ycp_video;
    }

    public String getTransfer_information_file() {
        return transfer_information_file;
    }

    public void setTransfer_information_file(String transfer_information_file) {
        this.transfer_information_file = transfer_information_file;
    }
}
