/*
 * Stand-in for LitePal's FluentQuery (see LitePal.java): a query built by select and where, run by
 * find.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {
    String[] columns;
    String[] conditions;

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.find(modelClass, columns, conditions);
    }

    /** isEager loads associated models; the stand-in's models have none, so it changes nothing. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return find(modelClass);
    }
}
