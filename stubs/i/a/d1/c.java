// Stand-in for the Realm library class io.realm.internal.ColumnInfo.
package i.a.d1;

import io.realm.internal.OsObjectSchemaInfo;

public abstract class c {
    public c(int columnCount, boolean mutable) {
    }

    /** Returns the column key of a field in the table's schema. */
    public long a(String javaName, String realmName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.columnKey(realmName);
    }

    public abstract void b(c source, c destination);
}
