package com.mitatix.yckanalysis_library.db;

import org.litepal.crud.LitePalSupport;

/**
 * A click event that keeps what was clicked: sp_value is the value itself, or a JSON list of
 * SpecialBean (each value with the time it was last clicked); timestamp is the last click.
 */
public class SpecialClickEventTable extends LitePalSupport {

    private String name;
    private String only_id;
    private int count;
    private String sp_value;
    private long timestamp;

    public void setName(String name) {
        this.name = name;
    }

    public void setOnly_id(String only_id) {
        this.only_id = only_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSp_value() {
        return sp_value;
    }

    public void setSp_value(String sp_value) {
        this.sp_value = sp_value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
