// A small working replacement for LitePal's LitePalSupport (org.litepal.crud), here because no
// registry serves it. Stored classes extend it; their fields are written to the class's table
// (see org.litepal.LitePal). Where clauses are SQL like "SNumber=?", values bound as parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Objects;

public class LitePalSupport {

    /** Inserts a new row with all fields. */
    public boolean save() {
        ContentValues values = values(null, false);
        return LitePal.getDatabase().insert(table(), null, values) != -1;
    }

    /** Updates the matching rows with this object's values (not null fields, not id), else inserts. */
    public boolean saveOrUpdate(String where, String... args) {
        ContentValues values = values(null, true);
        SQLiteDatabase db = LitePal.getDatabase();
        if (DatabaseUtils.queryNumEntries(db, table(), where, args) == 0) {
            return save();
        }
        if (values.size() > 0) {
            db.update(table(), values, where, args);
        }
        return true;
    }

    /** Writes to the matching rows only the fields this object changed from a new instance's. */
    public int updateAll(String where, String... args) {
        ContentValues values = values(freshInstance(), false);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(table(), values, where, args);
    }

    private String table() {
        LitePal.columns(getClass());
        return "\"" + getClass().getSimpleName() + "\"";
    }

    // Column values of this object: with defaults given, only fields that differ from them; with
    // skipNullAndId, leaving out null fields and the field named id.
    private ContentValues values(Object defaults, boolean skipNullAndId) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (defaults != null && Objects.equals(value, field.get(defaults))) {
                    continue;
                }
                if (skipNullAndId && (value == null || field.getName().equals("id"))) {
                    continue;
                }
                String name = "\"" + field.getName() + "\"";
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private Object freshInstance() {
        try {
            Constructor<?> constructor = getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + getClass().getName(), e);
        }
    }
}
