// Stand-in for the Realm library class io.realm.internal.OsObject.
package io.realm.internal;

public class OsObject {
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumn, Object primaryKey) {
        Object[] values = new Object[table.columns.size()];
        boolean[] set = new boolean[values.length];
        values[(int) primaryKeyColumn] = Table.value(primaryKey);
        set[(int) primaryKeyColumn] = true;
        return table.write(values, set, false);
    }
}
