// Stand-in for the Realm library class io.realm.RealmResults.
package i.a;

import io.realm.internal.OsResults;

public class j0<E> extends w<E> {
    public j0(i.a.a realm, OsResults results, Class<E> clazz) {
        super(realm, results, clazz, null);
    }

    public j0(i.a.a realm, OsResults results, String className) {
        super(realm, results, null, className);
    }

    /** load */
    public void d() {
        results.keys();
    }

    /** sort */
    public j0<E> c(String field, m0 order) {
        OsResults sorted = results.sort(field, order);
        return clazz != null ? new j0<>(realm, sorted, clazz) : new j0<E>(realm, sorted, className);
    }
}
