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

public class Realm extends BaseRealm {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static RealmConfiguration defaultConfiguration;

    Realm(RealmConfiguration configuration, OsSharedRealm sharedRealm) {
        super(configuration, sharedRealm);
    }

    public static void init(android.content.Context context) {
        android.content.Context application = context.getApplicationContext();
        // Only the context is kept; the library's init also sets a default configuration, which
        // here must come from setDefaultConfiguration.
        BaseRealm.applicationContext = application != null ? application : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** A new handle on the store of the default configuration. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration before calling this method.");
        }
        // Each call makes a new handle, where the library hands out a reference-counted instance
        // cached per thread.
        return new Realm(configuration, configuration.sharedRealm());
    }

    /** createObject with a primary key */
    public <E> E createObject(Class<E> clazz, Object primaryKey) {
        a();
        Table table = l.h(clazz);
        int primaryKeyColumn = table.primaryKeyColumn();
        if (primaryKeyColumn < 0) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key.");
        }
        long row = OsObject.createRowWithPrimaryKey(table, primaryKeyColumn, primaryKey);
        return get(clazz, row, true, Collections.<String>emptyList());
    }

    private <E> E copyOrUpdate(E object, boolean update) {
        a();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) sharedRealm.mediator.copyOrUpdate(this, (RealmModel) object, update, new HashMap<>(), EnumSet.noneOf(ImportFlag.class));
    }

    public <E> E copyToRealmOrUpdate(E object) {
        return copyOrUpdate(object, true);
    }

    public <E> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    /** insertOrUpdate of a collection */
    public void insertOrUpdate(Collection<?> objects) {
        a();
        if (!objects.isEmpty()) {
            sharedRealm.mediator.insertOrUpdate(this, (Collection<? extends RealmModel>) objects);
        }
    }

    public <E> E copyToRealm(E object) {
        return copyOrUpdate(object, false);
    }

    /** Unmanaged copies. */
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        a();
        List<E> copies = new ArrayList<>();
        Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>> cache = new HashMap<>();
        for (E object : objects) {
            if (!RealmObject.isValid((RealmModel) object)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add((E) sharedRealm.mediator.createDetachedCopy((RealmModel) object, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    /** Commits, or cancels and rethrows on an exception. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (sharedRealm.isInTransaction()) {
                sharedRealm.cancel();
            }
            throw e;
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        a();
        return new RealmQuery<>(this, clazz);
    }
}
