/*
 * Stand-in for LitePal (org.litepal.guolindev:core), the SQLite object store that the app and its
 * analytics library use, which no registry serves: only the calls the code makes. Each model class
 * (a subclass of LitePalSupport) is a table named after the class, with one column per field; the
 * rows live in a real SQLite database ("litepal.db") opened through the context given to
 * initialize.
 */
package org.litepal;

import android.content.Context;

public final class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePalStore.initialize(context);
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** Deletes the rows of the model's table that match the conditions (all rows without any). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.delete(modelClass, conditions);
    }
}
