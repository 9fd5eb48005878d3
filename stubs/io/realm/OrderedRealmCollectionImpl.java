// Stand-in for the Realm library class io.realm.OrderedRealmCollectionImpl: the managed objects of results.
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;

public abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> {
    final BaseRealm realm;
    final OsResults results;
    final Class<E> clazz;
    final String className;

    OrderedRealmCollectionImpl(BaseRealm realm, OsResults results, Class<E> clazz, String className) {
        this.realm = realm;
        this.results = results;
        this.clazz = clazz;
        this.className = className;
    }

    /** Iterator over the objects found when it was made; it stays usable while objects are deleted. */
    public class RealmCollectionIterator extends OsResults.Iterator<E> {
        public RealmCollectionIterator() {
            super(OrderedRealmCollectionImpl.this.results);
        }

        @Override
        protected E convertRowToObject(long rowKey) {
            return object(rowKey);
        }
    }

    @SuppressWarnings("unchecked")
    E object(long rowKey) {
        if (clazz == null) {
            return (E) new DynamicRealmObject(realm, results.table().k(rowKey));
        }
        return realm.get(clazz, rowKey, false, Collections.<String>emptyList());
    }

    @Override
    public int size() {
        // Only a closed realm is rejected here; the library's check also throws when the realm is
        // used from a thread other than the one that opened it.
        realm.a();
        return results.keys().length;
    }

    @Override
    public E get(int location) {
        realm.a();
        return object(results.keys()[location]);
    }

    @Override
    public Iterator<E> iterator() {
        realm.a();
        return new RealmCollectionIterator();
    }

    public boolean deleteAllFromRealm() {
        realm.a();
        long[] keys = results.keys();
        for (long key : keys) {
            if (results.table().isValid(key)) {
                results.table().remove(key);
            }
        }
        return keys.length > 0;
    }
}
