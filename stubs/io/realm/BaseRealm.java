// Stand-in for the Realm library class io.realm.BaseRealm: one handle on the store of a configuration.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.OsSharedRealm;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {
    /** The application context, set by Realm.init. */
    public static android.content.Context applicationContext;
    /** The object context a proxy takes its row from while it is constructed. */
    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);

    /** Id of the thread that opened this handle. */
    public long threadId;
    public RealmConfiguration e;
    public OsSharedRealm sharedRealm;
    public RealmSchema l;

    private boolean closed;

    BaseRealm(RealmConfiguration configuration, OsSharedRealm sharedRealm) {
        this.e = configuration;
        this.sharedRealm = sharedRealm;
        this.threadId = Thread.currentThread().getId();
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
        sharedRealm.begin();
    }

    public void commitTransaction() {
        a();
        sharedRealm.commit();
    }

    public void cancelTransaction() {
        a();
        sharedRealm.cancel();
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public RealmSchema getSchema() {
        return l;
    }

    /** The managed object of a row. */
    public <E> E get(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        l.a();
        Row row = l.h(clazz).k(rowKey);
        return (E) sharedRealm.mediator.newInstance((Class) clazz, this, row, l.f_4.a(clazz), acceptDefaultValue, excludeFields);
    }

    public static final class RealmObjectContext {
        public BaseRealm a;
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
