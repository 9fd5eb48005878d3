// Stand-in for the Realm library class io.realm.BaseRealm: one handle on the store of a configuration.
package i.a;

import i.a.d1.p;
import io.realm.internal.OsSharedRealm;

import java.io.Closeable;
import java.util.List;

public abstract class a implements Closeable {
    /** The application context, set by y.B. */
    public static android.content.Context j;
    /** The object context a proxy takes its row from while it is constructed. */
    public static final ThreadLocal<c> k = ThreadLocal.withInitial(c::new);

    /** Id of the thread that opened this handle. */
    public long b_3;
    public c0 e;
    public OsSharedRealm g;
    public k0 l;

    private boolean closed;

    a(c0 configuration, OsSharedRealm sharedRealm) {
        this.e = configuration;
        this.g = sharedRealm;
        this.b_3 = Thread.currentThread().getId();
        this.l = new k0(this);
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
    public k0 k() {
        return l;
    }

    /** The managed object of a row. */
    public <E> E d(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        l.a();
        p row = l.h(clazz).k(rowKey);
        return (E) g.mediator.newInstance((Class) clazz, this, row, l.f_4.a(clazz), acceptDefaultValue, excludeFields);
    }

    /** RealmObjectContext */
    public static final class c {
        public i.a.a a;
        public p b;
        public i.a.d1.c c;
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
