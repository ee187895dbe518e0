/*
 * Holds seven plain fields with getters and setters, and derives a signature string from four of
 * them. getSign reads the fields as they are when it is called, so set devicej, app_key, uid and
 * timestamp before asking for it.
 */
package com.mitatix.yckanalysis_library.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.SignUtils;

public class BaseJsonData {
    private String organ_id;
    private String only_id;
    private String tel;
    private String devicej;
    private String app_key;
    private String uid;
    private long timestamp;

    public String getApp_key() {
        return app_key;
    }

    public String getDevicej() {
        return devicej;
    }

    public String getOnly_id() {
        return only_id;
    }

    public String getOrgan_id() {
        // A null or empty organ_id comes back as "0". For example, an unset id gives "0" and "15"
        // gives "15".
        return TextUtils.isEmpty(organ_id) ? "0" : organ_id;
    }

    public String getTel() {
        return tel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Only devicej, app_key, uid and timestamp go into the map, so organ_id, only_id and tel never
     * affect the result. timestamp is boxed to a Long. SignUtils.buildSignString turns the map
     * into a string, SignUtils.md5 processes that string, and the result is lowercased.
     */
    public String getSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("devicej", devicej);
        map.put("app_key", app_key);
        map.put("uid", uid);
        map.put("timestamp", timestamp);

        String signStr = SignUtils.buildSignString(map);
        String md5 = SignUtils.md5(signStr).toLowerCase();
        return md5;
    }

    public String getUid() {
        return uid;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setDevicej(String devicej) {
        this.devicej = devicej;
    }

    public void setOnly_id(String only_id) {
        this.only_id = only_id;
    }

    public void setOrgan_id(String organ_id) {
        this.organ_id = organ_id;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
