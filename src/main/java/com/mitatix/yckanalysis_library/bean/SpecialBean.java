package com.mitatix.yckanalysis_library.bean;

/**
 * One clicked value of a special click event, with the time (seconds) it was last clicked.
 */
public class SpecialBean {

    private String key;
    private String timestamp;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
