// Stand-in for the Realm library class io.realm.BaseRealm: one handle on the store of a configuration.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.OsSharedRealm;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {
    /** The application context, set by y.B. */
    public static android.content.Context j;
    /** The object context a proxy takes its row from while it is constructed. */
    public static final ThreadLocal<RealmObjectContext> k = ThreadLocal.withInitial(RealmObjectContext::new);

    /** Id of the thread that opened this handle. */
    public long b_3;
    public RealmConfiguration e;
    public OsSharedRealm g;
    public RealmSchema l;

    private boolean closed;

    BaseRealm(RealmConfiguration configuration, OsSharedRealm sharedRealm) {
        this.e = configuration;
        this.g = sharedRealm;
        this.b_3 = Thread.currentThread().getId();
        this.l = new RealmSchema(this);
    }

    /** checkIfValid */
    public void a() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
        a();
        g.begin();
    }

    /** commitTransaction */
    public void b() {
        a();
        g.commit();
    }

    public void commitTransaction() {
        b();
    }

    public void cancelTransaction() {
        a();
        g.cancel();
    }

    @Override
    public void close() {
        closed = true;
    }

    /** isClosed */
    public boolean l() {
        return closed;
    }

    /** getSchema */
    public RealmSchema k() {
        return l;
    }

    /** The managed object of a row. */
    public <E> E d(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        l.a();
        Row row = l.h(clazz).k(rowKey);
        return (E) g.mediator.newInstance((Class) clazz, this, row, l.f_4.a(clazz), acceptDefaultValue, excludeFields);
    }

    /** RealmObjectContext */
    public static final class RealmObjectContext {
        public io.realm.BaseRealm a;
        public Row b;
        public io.realm.internal.ColumnInfo c;
        public boolean d;
        public List<String> e;

        public void a() {
            a = null;
            b = null;
            c = null;
            d = false;
            e = null;
        }
    }
}
