// A small working replacement for LitePal (org.litepal), here because no registry serves it.
// One SQLite database ("litepal.db"), a table per stored class (its simple name), a column per
// declared non-static field, SQLite's own rowid as the hidden key; tables are made on first use.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one lazily opened database and a per-class cache of column fields. initialize stores the
 * application context and drops the open database. getDatabase reopens it on demand and forgets
 * which tables were made. columns gathers fields up the superclass chain and issues CREATE TABLE
 * once per open database. findAll fills instances made with the no-argument constructor from the
 * rows.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();

    public static synchronized void initialize(Context appContext) {
        if (database != null) {
            try {
                database.close();
            } catch (RuntimeException ignored) {
                // Already closed elsewhere; a new one is opened on next use.
            }
        }
        Context app = appContext.getApplicationContext();
        context = app != null ? app : appContext;
        database = null;
        tables.clear();
    }

    /** Rows of the class's table in insertion order, each as a new instance. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = getDatabase().query(quote(modelClass.getSimpleName()), null, null, null,
                null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                for (Field field : fields) {
                    read(cursor, field, item);
                }
                result.add(item);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The open database, opened with the Context given to initialize. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            tables.clear();
        }
        return database;
    }

    /** The column fields of a stored class; creates its table if it does not exist yet. */
    public static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> fields = columns.get(modelClass);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> k = modelClass; k != null && k != LitePalSupport.class && k != Object.class;
                    k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            columns.put(modelClass, fields);
        }
        SQLiteDatabase db = getDatabase();
        if (!tables.contains(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(quote(modelClass.getSimpleName())).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(quote(field.getName())).append(' ')
                        .append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
            tables.add(modelClass);
        }
        return fields;
    }

    /**
     * Fields of any other type get no column, so they are never stored or read here, whereas
     * LitePal also maps types such as Date and byte[].
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return type == String.class ? "TEXT" : null;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    private static void read(Cursor cursor, Field field, Object target) {
        int index = cursor.getColumnIndex(field.getName());
        if (index < 0) {
            return;
        }
        Class<?> type = field.getType();
        Object value;
        if (cursor.isNull(index)) {
            if (type.isPrimitive()) {
                return;
            }
            value = null;
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else {
            value = cursor.getString(index);
        }
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
