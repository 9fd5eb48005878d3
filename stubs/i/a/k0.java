// Stand-in for the Realm library class io.realm.RealmSchema.
package i.a;

import i.a.d1.b;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.util.ArrayList;

public class k0 {
    /** Column indices of the model classes. */
    public b f_4;

    private final i.a.a realm;

    k0(i.a.a realm) {
        this.realm = realm;
    }

    /** checkColumnIndices */
    public void a() {
        if (f_4 == null) {
            f_4 = new b(realm.g);
        }
    }

    /** getTable */
    public Table h(Class<?> clazz) {
        OsSharedRealm sharedRealm = realm.g;
        return sharedRealm.table(sharedRealm.mediator.getSimpleClassName(clazz));
    }

    /** getSchemaForClass */
    public i0 f(Class<?> clazz) {
        return new i0(realm, h(clazz));
    }

    /** create: a new class without fields */
    public i0 c(String className) {
        return new i0(realm, realm.g.createTable(className, new ArrayList<>()));
    }

    /** get: the schema of a class, or null */
    public i0 d(String className) {
        Table table = realm.g.tableOrNull(className);
        return table == null ? null : new i0(realm, table);
    }
}
