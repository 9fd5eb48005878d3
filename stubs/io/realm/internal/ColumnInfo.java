// Stand-in for the Realm library class io.realm.internal.ColumnInfo.
package io.realm.internal;

import io.realm.internal.OsObjectSchemaInfo;

public abstract class ColumnInfo {
    public ColumnInfo(int columnCount, boolean mutable) {
    }

    /** Returns the column key of a field in the table's schema. */
    public long a(String javaName, String realmName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.columnKey(realmName);
    }

    public abstract void copy(ColumnInfo source, ColumnInfo destination);
}
