// Stand-in for SmartTable's Column (com.bin.david.form, not served by a registry): a column titled
// columnName whose cells show each row object's field fieldName. With auto merge, neighbouring rows
// of equal value share one cell; a fixed column stays in place when the table is dragged sideways.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private boolean autoMerge;
    private boolean fixed;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setAutoMerge(boolean autoMerge) {
        this.autoMerge = autoMerge;
    }

    public boolean isAutoMerge() {
        return autoMerge;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }

    /** The text of row object {@code row}: its field (or getter) named fieldName; null shows "". */
    public String format(Object row) {
        if (row == null) return "";
        try {
            for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(fieldName);
                    field.setAccessible(true);
                    Object value = field.get(row);
                    return value == null ? "" : value.toString();
                } catch (NoSuchFieldException ignored) {
                }
            }
            Method getter = row.getClass().getMethod("get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1));
            Object value = getter.invoke(row);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no field " + fieldName + " in " + row.getClass(), e);
        }
    }
}
