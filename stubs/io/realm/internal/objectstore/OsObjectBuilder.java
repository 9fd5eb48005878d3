// Stand-in for the Realm library class io.realm.internal.objectstore.OsObjectBuilder: collects column
// values, then creates a row or updates the row with the same primary key.
package io.realm.internal.objectstore;

import io.realm.internal.NativeContext;
import io.realm.internal.RealmObjectProxy;
import io.realm.ImportFlag;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Date;
import java.util.Set;

public class OsObjectBuilder {
    public long f;

    private final Table table;
    private final Object[] values;
    private final boolean[] set;

    /**
     * flags are ignored here; Realm's builder takes CHECK_SAME_VALUES_BEFORE_SET from them to skip
     * writing unchanged values.
     */
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
        this(table, maxColumnIndex + 1);
    }

    private OsObjectBuilder(Table table, long size) {
        this.table = table;
        this.values = new Object[(int) size];
        this.set = new boolean[(int) size];
        this.f = NativeContext.register(this, false);
    }

    private static OsObjectBuilder of(long handle) {
        return (OsObjectBuilder) NativeContext.lookup(handle);
    }

    private void put(long column, Object value) {
        values[(int) column] = value;
        set[(int) column] = true;
    }

    public void a(long column, Boolean value) {
        put(column, value);
    }

    public void b(long column, Date value) {
        put(column, value);
    }

    public void c(long column, Integer value) {
        put(column, value);
    }

    public void g(long column, String value) {
        put(column, value);
    }

    /** Adds a link to a managed object. */
    public void d(long column, Object model) {
        put(column, model == null ? null : ((RealmObjectProxy) model).O0().b.a());
    }

    /** Creates a new row from the values. */
    public UncheckedRow k() {
        try {
            return table.k(table.write(values, set, false));
        } finally {
            NativeContext.release(f);
        }
    }

    /** Writes the values into the row with the same primary key. */
    public void l() {
        try {
            table.write(values, set, true);
        } finally {
            NativeContext.release(f);
        }
    }

    public static long nativeCreateBuilder(long size) {
        return new OsObjectBuilder(null, size).f;
    }

    public static void nativeAddNull(long builder, long column) {
        of(builder).put(column, null);
    }

    public static void nativeAddInteger(long builder, long column, long value) {
        of(builder).put(column, value);
    }

    public static void nativeAddString(long builder, long column, String value) {
        of(builder).put(column, value);
    }

    public static void nativeAddDate(long builder, long column, long value) {
        of(builder).put(column, value);
    }

    public static void nativeAddBoolean(long builder, long column, boolean value) {
        of(builder).put(column, value);
    }

    /**
     * sharedRealm and ignoreSameValues are ignored here; in Realm the latter makes the write skip
     * values that equal those stored.
     */
    public static long nativeCreateOrUpdate(long sharedRealm, long table, long builder, boolean update, boolean ignoreSameValues) {
        OsObjectBuilder b = of(builder);
        return ((Table) NativeContext.lookup(table)).write(b.values, b.set, update);
    }

    public static void nativeDestroyBuilder(long builder) {
        NativeContext.release(builder);
    }
}
