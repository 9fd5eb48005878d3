// Stand-in for the Realm library class io.realm.RealmResults.
package io.realm;

import io.realm.internal.OsResults;

public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {
    public RealmResults(BaseRealm realm, OsResults results, Class<E> clazz) {
        super(realm, results, clazz, null);
    }

    public RealmResults(BaseRealm realm, OsResults results, String className) {
        super(realm, results, null, className);
    }

    /**
     * Nothing is returned here; in Realm, load returns a boolean.
     */
    public void load() {
        results.keys();
    }

    public RealmResults<E> sort(String field, Sort order) {
        OsResults sorted = results.sort(field, order);
        return clazz != null ? new RealmResults<>(realm, sorted, clazz) : new RealmResults<E>(realm, sorted, className);
    }
}
