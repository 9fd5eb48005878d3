// Stand-in for the Realm library class io.realm.RealmSchema.
package io.realm;

import io.realm.internal.ColumnIndices;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.util.ArrayList;

public class RealmSchema {
    /** Column indices of the model classes. */
    public ColumnIndices f_4;

    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    /** checkColumnIndices */
    public void a() {
        if (f_4 == null) {
            f_4 = new ColumnIndices(realm.sharedRealm);
        }
    }

    /** getTable */
    public Table h(Class<?> clazz) {
        OsSharedRealm sharedRealm = realm.sharedRealm;
        return sharedRealm.table(sharedRealm.mediator.getSimpleClassName(clazz));
    }

    /** getSchemaForClass */
    public RealmObjectSchema f(Class<?> clazz) {
        return new RealmObjectSchema(realm, h(clazz));
    }

    /** create: a new class without fields */
    public RealmObjectSchema c(String className) {
        return new RealmObjectSchema(realm, realm.sharedRealm.createTable(className, new ArrayList<>()));
    }

    /** get: the schema of a class, or null */
    public RealmObjectSchema d(String className) {
        Table table = realm.sharedRealm.tableOrNull(className);
        return table == null ? null : new RealmObjectSchema(realm, table);
    }
}
