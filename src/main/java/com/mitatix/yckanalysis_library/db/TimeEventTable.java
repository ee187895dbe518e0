package com.mitatix.yckanalysis_library.db;

import org.litepal.crud.LitePalSupport;

/**
 * A timing event of one user (only_id) and how many timings it holds.
 */
public class TimeEventTable extends LitePalSupport {

    private String only_id;
    private int count;

    public int getCount() {
        return count;
    }
}
