/*
 * Stand-in for LitePal's LitePalSupport (see org/litepal/LitePal.java): the base of the model
 * classes; its fields are the columns of the model's table.
 */
package org.litepal.crud;

import org.litepal.LitePalStore;

public class LitePalSupport {
    /** the row id once saved; 0 for an object not yet stored */
    protected transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the object, or updates its row when it was saved before. */
    public boolean save() {
        if (baseObjId > 0) {
            LitePalStore.update(this, true, "id = ?", String.valueOf(baseObjId));
        } else {
            baseObjId = LitePalStore.insert(this);
        }
        return baseObjId > 0;
    }

    /** Writes every field into the rows that match the conditions, or inserts a row when none does. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0
                || LitePalStore.count(getClass(), conditions) == 0) {
            return save();
        }
        LitePalStore.update(this, true, conditions);
        return true;
    }

    /** Writes the fields that hold other than their default value into the matching rows. */
    public int updateAll(String... conditions) {
        return LitePalStore.update(this, false, conditions);
    }
}
