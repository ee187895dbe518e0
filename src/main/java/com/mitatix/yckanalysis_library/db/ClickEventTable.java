package com.mitatix.yckanalysis_library.db;

import org.litepal.crud.LitePalSupport;

/**
 * A click event of one user (only_id): how often the click named name was made.
 */
public class ClickEventTable extends LitePalSupport {

    private String name;
    private String only_id;
    private int count;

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
}
