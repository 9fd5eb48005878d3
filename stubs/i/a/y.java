// Stand-in for the Realm library class io.realm.Realm.
package i.a;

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

public class y extends i.a.a {
    /** Transaction */
    public interface a {
        void a(y realm);
    }

    private static c0 defaultConfiguration;

    y(c0 configuration, OsSharedRealm sharedRealm) {
        super(configuration, sharedRealm);
    }

    /** init */
    public static void B(android.content.Context context) {
        android.content.Context application = context.getApplicationContext();
        i.a.a.j = application != null ? application : context;
    }

    /** setDefaultConfiguration */
    public static synchronized void F(c0 configuration) {
        defaultConfiguration = configuration;
    }

    /** getDefaultInstance: a new handle on the store of the default configuration. */
    public static y z() {
        c0 configuration;
        synchronized (y.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration before calling this method.");
        }
        return new y(configuration, configuration.b());
    }

    public static y getDefaultInstance() {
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
        return (E) g.mediator.copyOrUpdate(this, (f0) object, update, new HashMap<>(), EnumSet.noneOf(o.class));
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
            g.mediator.insertOrUpdate(this, (Collection<? extends f0>) objects);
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
        Map<f0, i.a.d1.n.a<f0>> cache = new HashMap<>();
        for (E object : objects) {
            if (!g0.H1((f0) object)) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add((E) g.mediator.createDetachedCopy((f0) object, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    /** executeTransaction: commits, or cancels and rethrows on an exception. */
    public void y(a transaction) {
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

    public void executeTransaction(a transaction) {
        y(transaction);
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        a();
        return new RealmQuery<>(this, clazz);
    }
}
