// Stand-in for the Realm library class io.realm.Realm.
package io.realm;

import io.realm.RealmQuery;
import io.realm.internal.OsObject;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends io.realm.BaseRealm {
    /** Transaction */
    public interface Transaction {
        void a(Realm realm);
    }

    private static RealmConfiguration defaultConfiguration;

    Realm(RealmConfiguration configuration, OsSharedRealm sharedRealm) {
        super(configuration, sharedRealm);
    }

    /** init */
    public static void B(android.content.Context context) {
        android.content.Context application = context.getApplicationContext();
        io.realm.BaseRealm.j = application != null ? application : context;
    }

    /** setDefaultConfiguration */
    public static synchronized void F(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** getDefaultInstance: a new handle on the store of the default configuration. */
    public static Realm z() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration before calling this method.");
        }
        return new Realm(configuration, configuration.b());
    }

    public static Realm getDefaultInstance() {
        return z();
    }

    /** createObject with a primary key */
    public <E> E x(Class<E> clazz, Object primaryKey) {
        a();
        Table table = l.h(clazz);
        int primaryKeyColumn = table.primaryKeyColumn();
        if (primaryKeyColumn < 0) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key.");
        }
        long row = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, primaryKey);
        return d(clazz, row, true, Collections.<String>emptyList());
    }

    private <E> E copyOrUpdate(E object, boolean update) {
        a();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) g.mediator.copyOrUpdate(this, (RealmModel) object, update, new HashMap<>(), EnumSet.noneOf(ImportFlag.class));
    }

    /** copyToRealmOrUpdate */
    public <E> E D(E object) {
        return copyOrUpdate(object, true);
    }

    public <E> E copyToRealmOrUpdate(E object) {
        return D(object);
    }

    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(D(object));
        }
        return managed;
    }

    /** insertOrUpdate of a collection */
    public void E(Collection<?> objects) {
        a();
        if (!objects.isEmpty()) {
            g.mediator.insertOrUpdate(this, (Collection<? extends RealmModel>) objects);
        }
    }

    /** copyToRealm */
    public <E> E u(E object) {
        return copyOrUpdate(object, false);
    }

    /** copyFromRealm: unmanaged copies. */
    public <E> List<E> q(Iterable<E> objects) {
        a();
        List<E> copies = new ArrayList<>();
        Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>> cache = new HashMap<>();
        for (E object : objects) {
            if (!RealmObject.H1((RealmModel) object)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add((E) g.mediator.createDetachedCopy((RealmModel) object, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    /** executeTransaction: commits, or cancels and rethrows on an exception. */
    public void y(Transaction transaction) {
        beginTransaction();
        try {
            transaction.a(this);
            b();
        } catch (Throwable e) {
            if (g.isInTransaction()) {
                g.cancel();
            }
            throw e;
        }
    }

    public void executeTransaction(Transaction transaction) {
        y(transaction);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        a();
        return new RealmQuery<>(this, clazz);
    }
}
