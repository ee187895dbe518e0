/*
 * Holds one message record as string fields with plain getters and setters; only getAccount_type
 * and getType substitute an empty string for a missing value, while every other getter can return
 * null until its setter runs.
 */
package www.youcku.com.youcheku.bean;

import unnamed.StringUtil;

public class MsgBean {
    private String account_type;
    private String announce_id;
    private String car_config_ids;
    private String content;
    private String id;
    private String is_delete;
    private String is_read;

    /**
     * Returns is_top as stored, null until set; its setter is private, so only code inside this
     * class can assign it.
     */
    public String getIs_top() {
        return is_top;
    }

    private void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    private String member_id;
    private String tel;
    private String time;
    private String title;
    private String type;
    private String type_id;
    private String url;
    private String is_top;

    /**
     * Normalizes through StringUtil.isEmpty: when that check reports the field empty the method
     * returns the literal empty string, otherwise the stored value, so callers can compare or
     * concatenate the result without a null check.
     */
    public String getAccount_type() {
        if (StringUtil.isEmpty(account_type)) {
            return "";
        }
        return account_type;
    }

    public String getAnnounce_id() {
        return announce_id;
    }

    public String getCar_config_ids() {
        return car_config_ids;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_read() {
        return is_read;
    }


    public String getMember_id() {
        return member_id;
    }

    public String getTel() {
        return tel;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Checks only for null, unlike getAccount_type: a null type becomes an empty string, while an
     * already empty or blank value passes through unchanged, so calling equals on the result never
     * throws.
     */
    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUrl() {
        return url;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setAnnounce_id(String announce_id) {
        this.announce_id = announce_id;
    }

    public void setCar_config_ids(String car_config_ids) {
        this.car_config_ids = car_config_ids;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
