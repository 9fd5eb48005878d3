// Stand-in for the Realm library class io.realm.internal.Table: one table of the in-memory store, with
// rows by row key and columns by column key (the column's index in the table's schema).
package io.realm.internal;

import io.realm.internal.NativeContext;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Table implements Serializable {
    public static final long NO_MATCH = -1;

    public transient long b;
    public transient NativeContext e;
    public transient OsSharedRealm f_4;

    final String name;
    final ArrayList<Property> columns = new ArrayList<>();
    /** Row values by row key; a value sits at the index of its column. */
    LinkedHashMap<Long, Object[]> rows = new LinkedHashMap<>();
    long nextKey;

    Table(String name, List<Property> columns) {
        this.name = name;
        this.columns.addAll(columns);
    }

    void attach(OsSharedRealm sharedRealm) {
        f_4 = sharedRealm;
        e = sharedRealm.context;
        b = NativeContext.register(this, false);
    }

    /** Takes over the content of a copy made before a write transaction that is now cancelled. */
    void restore(Table copy) {
        columns.clear();
        columns.addAll(copy.columns);
        rows = copy.rows;
        nextKey = copy.nextKey;
    }

    /** The stored form of a value: whole numbers as Long, dates as milliseconds. */
    static Object value(Object v) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        return v instanceof Date ? (Object) ((Date) v).getTime() : v;
    }

    private static Table of(long handle) {
        return (Table) NativeContext.lookup(handle);
    }

    private Object[] row(long key) {
        Object[] row = rows.get(key);
        if (row == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return row;
    }

    /** checkImmutable: writes need a write transaction on this thread. */
    public void a() {
        if (!f_4.isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public String i() {
        return j(name);
    }

    public static String j(String className) {
        return "class_" + className;
    }

    public static void r(Object primaryKey) {
        // This stub throws a plain RealmException; Realm throws RealmPrimaryKeyConstraintException
        // with the same message.
        throw new RealmException("Primary key value already exists: " + primaryKey + " .");
    }

    public UncheckedRow k(long rowKey) {
        return new UncheckedRow(e, this, rowKey);
    }

    public long b(long column, long value) {
        return find(column, value);
    }

    public boolean isValid(long key) {
        synchronized (f_4) {
            return rows.containsKey(key);
        }
    }

    public long[] keys() {
        synchronized (f_4) {
            return rows.keySet().stream().mapToLong(Long::longValue).toArray();
        }
    }

    public RealmFieldType type(long column) {
        return columns.get((int) column).type;
    }

    public long columnKey(String field) {
        for (int c = 0; c < columns.size(); c++) {
            if (columns.get(c).name.equals(field)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + field + "' not found in class '" + name + "'.");
    }

    /** Column keys of a field path such as "parentProfile.nfcItemID", following links. */
    public long[] path(String fieldPath) {
        String[] names = fieldPath.split("\\.");
        long[] keys = new long[names.length];
        Table table = this;
        for (int i = 0; i < names.length; i++) {
            keys[i] = table.columnKey(names[i]);
            if (i < names.length - 1) {
                Property link = table.columns.get((int) keys[i]);
                if (link.type != RealmFieldType.OBJECT) {
                    throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' is not a link.");
                }
                table = f_4.table(link.target);
            }
        }
        return keys;
    }

    /** The value at the end of a path from row key, or null when a link on the way is empty. */
    Object valueAt(long[] path, long key) {
        Table table = this;
        for (int i = 0; ; i++) {
            Object[] row = table.rows.get(key);
            Object v = row == null ? null : row[(int) path[i]];
            if (i == path.length - 1 || v == null) {
                return v;
            }
            table = f_4.table(table.columns.get((int) path[i]).target);
            key = (Long) v;
        }
    }

    public Object getValue(long column, long key) {
        return get(column, key, null);
    }

    Object get(long column, long key, RealmFieldType type) {
        synchronized (f_4) {
            Property property = columns.get((int) column);
            if (type != null && property.type != type) {
                throw new IllegalArgumentException("Field '" + property.name + "' is not of type " + type + " but " + property.type + ".");
            }
            return row(key)[(int) column];
        }
    }

    void set(long column, long key, Object v) {
        synchronized (f_4) {
            a();
            row(key)[(int) column] = value(v);
            f_4.changes++;
        }
    }

    long find(long column, Object v) {
        synchronized (f_4) {
            Object wanted = value(v);
            for (Map.Entry<Long, Object[]> entry : rows.entrySet()) {
                if (Objects.equals(entry.getValue()[(int) column], wanted)) {
                    return entry.getKey();
                }
            }
            return NO_MATCH;
        }
    }

    public int primaryKeyColumn() {
        for (int c = 0; c < columns.size(); c++) {
            if (columns.get(c).primaryKey) {
                return c;
            }
        }
        return -1;
    }

    private static Object defaultValue(Property property) {
        if (!property.required) {
            return null;
        }
        switch (property.type) {
            case BOOLEAN:
                return false;
            case STRING:
                return "";
            case OBJECT:
                return null;
            default:
                return 0L;
        }
    }

    /**
     * Writes the columns marked in set into the row with the same primary key, or into a new row
     * when there is none; an existing key without update is a duplicate. Returns the row key.
     */
    public long write(Object[] values, boolean[] set, boolean update) {
        synchronized (f_4) {
            a();
            int pk = primaryKeyColumn();
            long key = pk < 0 ? NO_MATCH : find(pk, values[pk]);
            if (key != NO_MATCH && !update) {
                r(values[pk]);
            }
            if (key == NO_MATCH) {
                Object[] row = new Object[columns.size()];
                for (int c = 0; c < row.length; c++) {
                    row[c] = defaultValue(columns.get(c));
                }
                key = nextKey++;
                rows.put(key, row);
            }
            Object[] row = rows.get(key);
            for (int c = 0; c < values.length && c < row.length; c++) {
                if (set[c]) {
                    row[c] = value(values[c]);
                }
            }
            f_4.changes++;
            return key;
        }
    }

    /** Deletes a row; links that point at it become null. */
    public void remove(long key) {
        synchronized (f_4) {
            a();
            row(key);
            rows.remove(key);
            for (Table table : f_4.tables.values()) {
                for (int c = 0; c < table.columns.size(); c++) {
                    if (name.equals(table.columns.get(c).target)) {
                        for (Object[] row : table.rows.values()) {
                            if (Long.valueOf(key).equals(row[c])) {
                                row[c] = null;
                            }
                        }
                    }
                }
            }
            f_4.changes++;
        }
    }

    /** Adds a column (schema change in a migration); existing rows get its default value. */
    public void addColumn(Property property) {
        synchronized (f_4) {
            a();
            for (Property existing : columns) {
                if (existing.name.equals(property.name)) {
                    throw new IllegalArgumentException("Field already exists in '" + name + "': " + property.name);
                }
            }
            columns.add(property);
            for (Map.Entry<Long, Object[]> entry : rows.entrySet()) {
                Object[] row = java.util.Arrays.copyOf(entry.getValue(), columns.size());
                row[columns.size() - 1] = defaultValue(property);
                entry.setValue(row);
            }
            f_4.changes++;
        }
    }

    public static long nativeWhere(long tableHandle) {
        // The table handle doubles as the query handle here; Realm's native call creates a
        // separate native query object for the table.
        return tableHandle;
    }

    public static long nativeFindFirstInt(long tableHandle, long column, long value) {
        return of(tableHandle).find(column, value);
    }

    public static void nativeNullifyLink(long tableHandle, long column, long row) {
        of(tableHandle).set(column, row, null);
    }

    /**
     * isDefault is ignored by this and every other setter below; Realm's native setters pass it on
     * to mark a value written as a default.
     */
    public static void nativeSetBoolean(long tableHandle, long column, long row, boolean value, boolean isDefault) {
        of(tableHandle).set(column, row, value);
    }

    public static void nativeSetLink(long tableHandle, long column, long row, long targetRow, boolean isDefault) {
        of(tableHandle).set(column, row, targetRow);
    }

    public static void nativeSetLong(long tableHandle, long column, long row, long value, boolean isDefault) {
        of(tableHandle).set(column, row, value);
    }

    public static void nativeSetNull(long tableHandle, long column, long row, boolean isDefault) {
        of(tableHandle).set(column, row, null);
    }

    public static void nativeSetString(long tableHandle, long column, long row, String value, boolean isDefault) {
        of(tableHandle).set(column, row, value);
    }

    public static void nativeSetTimestamp(long tableHandle, long column, long row, long value, boolean isDefault) {
        of(tableHandle).set(column, row, value);
    }

    public void p(long column, long row, boolean isDefault) {
        set(column, row, null);
    }

    public void q(long column, long row, String value, boolean isDefault) {
        set(column, row, value);
    }

    public void m(long column, long row, boolean value, boolean isDefault) {
        set(column, row, value);
    }

    public void o(long column, long row, long value, boolean isDefault) {
        set(column, row, value);
    }

    public void n(long column, long row, Date value, boolean isDefault) {
        set(column, row, value);
    }
}
