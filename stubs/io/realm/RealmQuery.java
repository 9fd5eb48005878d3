// Stand-in for the Realm library class io.realm.RealmQuery.
package io.realm;

import io.realm.RealmResults;
import io.realm.DynamicRealmObject;
import io.realm.Sort;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.core.QueryDescriptor;

import java.util.Collections;

public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Table table;
    private final TableQuery query;
    private final DescriptorOrdering ordering = new DescriptorOrdering();

    public RealmQuery(BaseRealm realm, Class<E> clazz) {
        this(realm, clazz, realm.l.h(clazz));
    }

    /** A query on a class by name; it finds dynamic objects. */
    public RealmQuery(BaseRealm realm, String className) {
        this(realm, null, realm.sharedRealm.table(className));
    }

    private RealmQuery(BaseRealm realm, Class<E> clazz, Table table) {
        realm.a();
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        this.query = new TableQuery(table.e, table, Table.nativeWhere(table.b));
    }

    /** equalTo on an int field; the field may be a path through links. */
    public RealmQuery<E> equalTo(String field, Integer value) {
        realm.a();
        query.equalTo(table.path(field), value);
        return this;
    }

    /** equalTo on a String field */
    public RealmQuery<E> equalTo(String field, String value) {
        realm.a();
        query.equalTo(table.path(field), value);
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        realm.a();
        DescriptorOrdering.nativeAppendSort(ordering.nativePtr, QueryDescriptor.getInstanceForSort(null, table, new String[] {field}, new Sort[] {order}));
        ordering.sortDefined = true;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.a();
        OsResults results = OsResults.createFromQuery(realm.sharedRealm, query, ordering);
        RealmResults<E> found = clazz != null ? new RealmResults<>(realm, results, clazz) : new RealmResults<E>(realm, results, table.i());
        found.load();
        return found;
    }

    /** findFirst, or null */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        realm.a();
        long[] keys = query.find(ordering);
        if (keys.length == 0) {
            return null;
        }
        if (clazz == null) {
            return (E) new DynamicRealmObject(realm, table.k(keys[0]));
        }
        return realm.get(clazz, keys[0], false, Collections.<String>emptyList());
    }

    /** The largest value of a numeric field, or null when nothing matches. */
    public Number max(String field) {
        realm.a();
        long column = table.columnKey(field);
        Long max = null;
        // This stub counts only Long values, so a field holding none gives null; Realm throws
        // IllegalArgumentException for a non-numeric field and returns a Double for float and
        // double fields.
        for (long key : query.find(null)) {
            Object value = table.getValue(column, key);
            if (value instanceof Long && (max == null || (Long) value > max)) {
                max = (Long) value;
            }
        }
        return max;
    }
}
