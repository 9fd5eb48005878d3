// Stand-in for the Realm library class io.realm.internal.OsSchemaInfo: the schema of the opened store.
package io.realm.internal;

public class OsSchemaInfo {
    private final OsSharedRealm sharedRealm;

    public OsSchemaInfo(OsSharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return new OsObjectSchemaInfo(sharedRealm.table(className).columns, className);
    }
}
