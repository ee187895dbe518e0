/*
 * Part of the LitePal stand-in (see LitePal.java): maps model classes to SQLite tables and runs the
 * inserts, queries, updates and deletes. A table is created on first use, with an integer id and a
 * column for each non-static, non-transient field of a supported type; a column added to a model
 * later is added to its table.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LitePalStore {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> readyTables = new HashSet<>();

    private LitePalStore() {
    }

    static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
        readyTables.clear();
    }

    private static synchronized SQLiteDatabase db() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        if (database == null || !database.isOpen()) {
            // The file name is fixed in this stub; LitePal names the database after the dbname
            // given in litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            readyTables.clear();
        }
        return database;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The stored fields of a model class, by lower-case column name. */
    private static Map<String, Field> columns(Class<?> modelClass) {
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) {
                    continue;
                }
                String name = f.getName().toLowerCase(Locale.ROOT);
                if (!"id".equals(name) && !fields.containsKey(name)) {
                    f.setAccessible(true);
                    fields.put(name, f);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class
                || t == byte.class || t == Byte.class) return "integer";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        // A field of any other type, such as java.util.Date, gets no column in this stub and so is
        // neither stored nor read back; LitePal stores a Date field as an integer column.
        return null;
    }

    /**
     * Any model class gets its table on first use here, and any field added later gets its column
     * at once. LitePal creates only the tables of the classes listed in litepal.xml and changes
     * them only when that file's version goes up.
     */
    private static synchronized SQLiteDatabase ready(Class<?> modelClass) {
        SQLiteDatabase db = db();
        String table = table(modelClass);
        if (readyTables.contains(table)) {
            return db;
        }
        Map<String, Field> fields = columns(modelClass);
        StringBuilder sql = new StringBuilder("create table if not exists " + table
                + " (id integer primary key autoincrement");
        for (Map.Entry<String, Field> e : fields.entrySet()) {
            sql.append(", ").append(e.getKey()).append(' ').append(sqlType(e.getValue().getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> present = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                present.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (Map.Entry<String, Field> e : fields.entrySet()) {
            if (!present.contains(e.getKey())) {
                db.execSQL("alter table " + table + " add column " + e.getKey() + ' ' + sqlType(e.getValue().getType()));
            }
        }
        readyTables.add(table);
        return db;
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static ContentValues values(Object model, boolean all) {
        ContentValues cv = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns(model.getClass()).entrySet()) {
                Object v = e.getValue().get(model);
                if (!all && isDefault(v)) {
                    continue;
                }
                if (v == null) cv.putNull(e.getKey());
                else if (v instanceof Boolean) cv.put(e.getKey(), (Boolean) v ? 1 : 0);
                else if (v instanceof Character) cv.put(e.getKey(), v.toString());
                else if (v instanceof String) cv.put(e.getKey(), (String) v);
                else if (v instanceof Double || v instanceof Float) cv.put(e.getKey(), ((Number) v).doubleValue());
                else cv.put(e.getKey(), ((Number) v).longValue());
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        return cv;
    }

    private static boolean isDefault(Object v) {
        return v == null || Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0)
                || (v instanceof Character && (Character) v == 0);
    }

    public static long insert(LitePalSupport model) {
        return ready(model.getClass()).insert(table(model.getClass()), "id", values(model, true));
    }

    public static int update(LitePalSupport model, boolean allFields, String... conditions) {
        ContentValues cv = values(model, allFields);
        if (cv.size() == 0) {
            return 0;
        }
        return ready(model.getClass()).update(table(model.getClass()), cv, whereClause(conditions), whereArgs(conditions));
    }

    public static int count(Class<?> modelClass, String... conditions) {
        String where = whereClause(conditions);
        try (Cursor c = ready(modelClass).rawQuery("select count(*) from " + table(modelClass)
                + (where == null ? "" : " where " + where), whereArgs(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    static int delete(Class<?> modelClass, String... conditions) {
        return ready(modelClass).delete(table(modelClass), whereClause(conditions), whereArgs(conditions));
    }

    static <T> List<T> find(Class<T> modelClass, String[] selected, String[] conditions) {
        SQLiteDatabase db = ready(modelClass);
        Map<String, Field> fields = columns(modelClass);
        String[] cols = null;
        if (selected != null && selected.length > 0 && !Arrays.asList(selected).contains("*")) {
            List<String> wanted = new ArrayList<>();
            wanted.add("id");
            for (String s : selected) wanted.add(s.trim().toLowerCase(Locale.ROOT));
            cols = wanted.toArray(new String[0]);
        }
        List<T> result = new ArrayList<>();
        // Rows always come back ordered by id here; LitePal passes no order to the query unless
        // order() was called, so its row order is whatever SQLite gives.
        try (Cursor c = db.query(table(modelClass), cols, whereClause(conditions), whereArgs(conditions), null, null, "id")) {
            while (c.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    String name = c.getColumnName(i).toLowerCase(Locale.ROOT);
                    if ("id".equals(name)) {
                        if (model instanceof LitePalSupport) setBaseObjId((LitePalSupport) model, c.getLong(i));
                        continue;
                    }
                    Field f = fields.get(name);
                    if (f != null && !c.isNull(i)) f.set(model, read(c, i, f.getType()));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void setBaseObjId(LitePalSupport model, long id) throws ReflectiveOperationException {
        Field f = LitePalSupport.class.getDeclaredField("baseObjId");
        f.setAccessible(true);
        f.setLong(model, id);
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) return c.getString(i).isEmpty() ? (char) 0 : c.getString(i).charAt(0);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }
}
