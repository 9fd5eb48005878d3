/*
 * Maps the Device model onto a 22-column "NetioDevice" table in a Realm database and moves data
 * between plain Device objects and table rows. A static block builds the table schema, and
 * NetioDeviceColumnInfo turns each field name into a column key. A proxy instance reads and writes
 * one row through those keys once B1 has filled its ProxyState from the shared object context. The
 * static copyOrUpdate, insert, insertOrUpdate and createDetachedCopy helpers walk a Device field
 * by field. They follow the netioType link into NetioTypeRealmProxy and use a cache map keyed by
 * source object, so a linked object seen twice is handled once. Proxies hash and compare by realm,
 * table and row key, not by field values.
 */
package io.realm;

import device.store.Device;
import device.store.NetioType;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for NetioDevice objects. The getters and setters read and write the row held in A, using
 * the column keys in z. The static helpers copy plain NetioDevice objects into a realm as rows.
 * Field names, their order and the count of 22 must stay the same in the schema block, in NetioDeviceColumnInfo and
 * in every helper.
 */
public class NetioDeviceRealmProxy extends Device
    implements io.realm.internal.RealmObjectProxy, NetioDeviceRealmProxyInterface {

    /**
     * Schema for the "NetioDevice" table, built once by the static block below and never rebuilt.
     */
    public static final OsObjectSchemaInfo B;

    /**
     * State of this proxy, set once by B1. Its c holds the realm and its b holds the row that
     * copyOrUpdate placed in the object context before building the proxy.
     */
    public ProxyState<Device> A;
    /**
     * Column keys for this proxy, taken from the same object context in B1. Every getter and
     * setter reads its key from here rather than looking a column up by name.
     */
    public NetioDeviceRealmProxy.NetioDeviceColumnInfo z;

    static {
        // The 22 must equal the number of fields added below: 21 calls to b plus the one call to a
        // for the netioType link.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NetioDevice", 22, 0);
        // Only idNetioDevice passes true for the first two flags, and setter p refuses to change
        // it as the primary key. The last flag is true exactly for fields whose getters return a
        // primitive int or boolean. Nullable types such as Date, String and Boolean pass false.
        builder.b("idNetioDevice", RealmFieldType.INTEGER, true, true, true);
        builder.b("dateOfCreation", RealmFieldType.DATE, false, false, false);
        builder.b("nameNetioDevice", RealmFieldType.STRING, false, false, false);
        builder.b("macAdressNetio", RealmFieldType.STRING, false, false, false);
        builder.b("iPAdress", RealmFieldType.STRING, false, false, false);
        builder.b("port", RealmFieldType.STRING, false, false, false);
        builder.b("usernameLogin", RealmFieldType.STRING, false, false, false);
        builder.b("passwordLogin", RealmFieldType.STRING, false, false, false);
        // useHttps is the only boolean-valued field with false as its last flag, which matches its
        // getter g0 returning a Boolean that may be null.
        builder.b("useHttps", RealmFieldType.BOOLEAN, false, false, false);
        builder.b("positionInRecycleView", RealmFieldType.INTEGER, false, false, true);
        // netioType is added through a rather than b, naming "NetioType" as the linked type. It
        // becomes the link column that m1 reads and l writes.
        builder.a("netioType", RealmFieldType.OBJECT, "NetioType");
        builder.b("sessionID", RealmFieldType.STRING, false, false, false);
        builder.b("netioTypeStaticID", RealmFieldType.INTEGER, false, false, true);
        builder.b("communicationAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("hashOldNetio230", RealmFieldType.STRING, false, false, false);
        builder.b("serialNumberNetio", RealmFieldType.STRING, false, false, false);
        builder.b("cloudUid", RealmFieldType.STRING, false, false, false);
        builder.b("addedOverCloud", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("cloudCommunicationAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("deltaWh", RealmFieldType.STRING, false, false, false);
        builder.b("localCommunicationLongTermAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("livenessPeriod", RealmFieldType.INTEGER, false, false, true);
        B = builder.c();
    }

    /**
     * Column keys for one schema, one long per field in schema order, plus e holding the largest
     * key. A new field needs a key here, a line in the constructor and a line in copy.
     */
    public static final class NetioDeviceColumnInfo extends io.realm.internal.ColumnInfo {
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        public long n;
        public long o;
        public long p;
        public long q;
        public long r;
        public long s;
        public long t;
        public long u;
        public long v;
        public long w;
        public long x;
        public long y;
        public long z;
        public long A;
        public long e;

        public NetioDeviceColumnInfo(OsSchemaInfo schemaInfo) {
            // The count must match the schema block, so adding a field means raising both numbers
            // together.
            super(22, true);
            // Keys are looked up in the live schema by name, so every name passed to a must match
            // the static block exactly. Each call passes the field name twice.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NetioDevice");
            // f is the primary key column. copyOrUpdate and the insert helpers search it for the
            // value that E returns.
            this.f = a("idNetioDevice", "idNetioDevice", objectSchemaInfo);
            this.g = a("dateOfCreation", "dateOfCreation", objectSchemaInfo);
            this.h = a("nameNetioDevice", "nameNetioDevice", objectSchemaInfo);
            this.i = a("macAdressNetio", "macAdressNetio", objectSchemaInfo);
            this.j = a("iPAdress", "iPAdress", objectSchemaInfo);
            this.k = a("port", "port", objectSchemaInfo);
            this.l = a("usernameLogin", "usernameLogin", objectSchemaInfo);
            this.m = a("passwordLogin", "passwordLogin", objectSchemaInfo);
            this.n = a("useHttps", "useHttps", objectSchemaInfo);
            this.o = a("positionInRecycleView", "positionInRecycleView", objectSchemaInfo);
            // p is the link column for netioType. Its value is a row key in the NetioType table,
            // not a plain value.
            this.p = a("netioType", "netioType", objectSchemaInfo);
            this.q = a("sessionID", "sessionID", objectSchemaInfo);
            this.r = a("netioTypeStaticID", "netioTypeStaticID", objectSchemaInfo);
            this.s = a("communicationAvailable", "communicationAvailable", objectSchemaInfo);
            this.t = a("hashOldNetio230", "hashOldNetio230", objectSchemaInfo);
            this.u = a("serialNumberNetio", "serialNumberNetio", objectSchemaInfo);
            this.v = a("cloudUid", "cloudUid", objectSchemaInfo);
            this.w = a("addedOverCloud", "addedOverCloud", objectSchemaInfo);
            this.x = a("cloudCommunicationAvailable", "cloudCommunicationAvailable", objectSchemaInfo);
            this.y = a("deltaWh", "deltaWh", objectSchemaInfo);
            this.z = a("localCommunicationLongTermAvailable", "localCommunicationLongTermAvailable", objectSchemaInfo);
            this.A = a("livenessPeriod", "livenessPeriod", objectSchemaInfo);
            // Passed to OsObjectBuilder in copyOrUpdate when rows are built.
            this.e = objectSchemaInfo.maxColumnKey();
        }

        @Override
        public final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final NetioDeviceRealmProxy.NetioDeviceColumnInfo src = (NetioDeviceRealmProxy.NetioDeviceColumnInfo) rawSrc;
            final NetioDeviceRealmProxy.NetioDeviceColumnInfo dst = (NetioDeviceRealmProxy.NetioDeviceColumnInfo) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
            dst.v = src.v;
            dst.w = src.w;
            dst.x = src.x;
            dst.y = src.y;
            dst.z = src.z;
            dst.A = src.A;
            dst.e = src.e;
        }
    }

    public NetioDeviceRealmProxy() {
        A.b();
    }

    @Override
    public void B1() {
        if (this.A != null) {
            return;
        }

        final io.realm.BaseRealm.RealmObjectContext context = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
        // The cast needs the context to hold a NetioDeviceColumnInfo, which copyOrUpdate supplies
        // as columnInfo or as the schema's column info for Device.
        this.z = (NetioDeviceRealmProxy.NetioDeviceColumnInfo) context.c;
        ProxyState<Device> state = new ProxyState<>(this);
        this.A = state;
        // state.c gets the realm and state.b gets the row. state.d gets the flag that copyOrUpdate
        // always sets to false, and state.e gets the exclude list, which it always leaves empty.
        state.c = context.a;
        state.b = context.b;
        state.d = context.d;
        state.e = context.e;
    }

    @Override
    public int E() {
        A.c.a();
        return (int) A.b.n(z.f);
    }

    @Override
    public void p(int value) {
        if (A.a) {
            // default value of the primary key is always ignored.
            return;
        }

        A.c.a();
        // Primary Key
        throw new RealmException("Primary key field 'idNetioDevice' cannot be changed after object was created.");
    }

    @Override
    public Date d() {
        A.c.a();
        if (A.b.w(z.g)) {
            return null;
        }
        return A.b.u(z.g);
    }

    @Override
    public void b(Date value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.g, row.a(), true);
                return;
            }
            row.e().n(z.g, row.a(), value, true);
            return;
        }

        // Outside the A.a branch, A.c.a() runs before the write, just as it runs before every read
        // in this class.
        A.c.a();
        if (value == null) {
            A.b.g(z.g);
            return;
        }
        A.b.y(z.g, value);
    }

    @Override
    public String K0() {
        A.c.a();
        return A.b.o(z.h);
    }

    @Override
    public void w(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.h, row.a(), true);
                return;
            }
            row.e().q(z.h, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.h);
            return;
        }
        A.b.b(z.h, value);
    }

    @Override
    public String l0() {
        A.c.a();
        return A.b.o(z.i);
    }

    @Override
    public void V0(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.i, row.a(), true);
                return;
            }
            row.e().q(z.i, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.i);
            return;
        }
        A.b.b(z.i, value);
    }

    @Override
    public String j0() {
        A.c.a();
        return A.b.o(z.j);
    }

    @Override
    public void N(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.j, row.a(), true);
                return;
            }
            row.e().q(z.j, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.j);
            return;
        }
        A.b.b(z.j, value);
    }

    @Override
    public String x() {
        A.c.a();
        return A.b.o(z.k);
    }

    @Override
    public void Y(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.k, row.a(), true);
                return;
            }
            row.e().q(z.k, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.k);
            return;
        }
        A.b.b(z.k, value);
    }

    @Override
    public String A0() {
        A.c.a();
        return A.b.o(z.l);
    }

    @Override
    public void u0(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.l, row.a(), true);
                return;
            }
            row.e().q(z.l, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.l);
            return;
        }
        A.b.b(z.l, value);
    }

    @Override
    public String u1() {
        A.c.a();
        return A.b.o(z.m);
    }

    @Override
    public void X0(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.m, row.a(), true);
                return;
            }
            row.e().q(z.m, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.m);
            return;
        }
        A.b.b(z.m, value);
    }

    @Override
    public Boolean g0() {
        A.c.a();
        if (A.b.w(z.n)) {
            return null;
        }
        return A.b.k(z.n);
    }

    @Override
    public void r1(Boolean value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.n, row.a(), true);
                return;
            }
            row.e().m(z.n, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.n);
            return;
        }
        A.b.i(z.n, value);
    }

    @Override
    public int S0() {
        A.c.a();
        return (int) A.b.n(z.o);
    }

    @Override
    public void g(int value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            row.e().o(z.o, row.a(), value, true);
            return;
        }

        A.c.a();
        A.b.s(z.o, value);
    }

    @Override
    public NetioType m1() {
        A.c.a();
        if (A.b.f(z.p)) {
            return null;
        }
        return A.c.get(NetioType.class, A.b.l(z.p), false, Collections.<String>emptyList());
    }

    @Override
    public void l(NetioType value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            // Fields named in A.e are left untouched. copyOrUpdate always fills this list empty.
            if (A.e.contains("netioType")) {
                return;
            }
            if (value != null && !(value instanceof io.realm.internal.RealmObjectProxy)) {
                // The cast means this branch needs A.c to be a Realm, which is what copyOrUpdate
                // places in the context.
                value = ((Realm) A.c).copyToRealm(value);
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.C(z.p);
                return;
            }
            // In both branches A.a is called with value before the target row key is read from its
            // proxy state.
            A.a(value);
            Table table = row.e();
            long netioTypeColumnIndex = z.p;
            long rowKey = row.a();
            // The target key is the row key of the row that the linked proxy wraps, read through
            // its O0().b.
            long targetKey = ((io.realm.internal.RealmObjectProxy) value).O0().b.a();
            table.a();
            Table.nativeSetLink(table.b, netioTypeColumnIndex, rowKey, targetKey, true);
            return;
        }

        A.c.a();
        // Outside the A.a branch, a null value likewise clears the link through C.
        if (value == null) {
            A.b.C(z.p);
            return;
        }
        // Here value must already be an io.realm.internal.n proxy. A plain NetioType makes the cast in the
        // next line throw ClassCastException.
        A.a(value);
        // The target row key is stored in this row's link column p.
        A.b.p(z.p, ((io.realm.internal.RealmObjectProxy) value).O0().b.a());
    }

    @Override
    public String F() {
        A.c.a();
        return A.b.o(z.q);
    }

    @Override
    public void q0(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.q, row.a(), true);
                return;
            }
            row.e().q(z.q, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.q);
            return;
        }
        A.b.b(z.q, value);
    }

    @Override
    public int e1() {
        A.c.a();
        return (int) A.b.n(z.r);
    }

    @Override
    public void T(int value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            row.e().o(z.r, row.a(), value, true);
            return;
        }

        A.c.a();
        A.b.s(z.r, value);
    }

    @Override
    public boolean P0() {
        A.c.a();
        return A.b.k(z.s);
    }

    @Override
    public void K(boolean value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            row.e().m(z.s, row.a(), value, true);
            return;
        }

        A.c.a();
        A.b.i(z.s, value);
    }

    @Override
    public String Y0() {
        A.c.a();
        return A.b.o(z.t);
    }

    @Override
    public void m0(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.t, row.a(), true);
                return;
            }
            row.e().q(z.t, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.t);
            return;
        }
        A.b.b(z.t, value);
    }

    @Override
    public String H() {
        A.c.a();
        return A.b.o(z.u);
    }

    @Override
    public void k0(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.u, row.a(), true);
                return;
            }
            row.e().q(z.u, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.u);
            return;
        }
        A.b.b(z.u, value);
    }

    @Override
    public String h1() {
        A.c.a();
        return A.b.o(z.v);
    }

    @Override
    public void n(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.v, row.a(), true);
                return;
            }
            row.e().q(z.v, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.v);
            return;
        }
        A.b.b(z.v, value);
    }

    @Override
    public boolean D0() {
        A.c.a();
        return A.b.k(z.w);
    }

    @Override
    public void x0(boolean value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            row.e().m(z.w, row.a(), value, true);
            return;
        }

        A.c.a();
        A.b.i(z.w, value);
    }

    @Override
    public boolean c() {
        A.c.a();
        return A.b.k(z.x);
    }

    @Override
    public void a(boolean value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            row.e().m(z.x, row.a(), value, true);
            return;
        }

        A.c.a();
        A.b.i(z.x, value);
    }

    @Override
    public String q() {
        A.c.a();
        return A.b.o(z.y);
    }

    @Override
    public void G(String value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            if (value == null) {
                row.e().p(z.y, row.a(), true);
                return;
            }
            row.e().q(z.y, row.a(), value, true);
            return;
        }

        A.c.a();
        if (value == null) {
            A.b.g(z.y);
            return;
        }
        A.b.b(z.y, value);
    }

    @Override
    public boolean u() {
        A.c.a();
        return A.b.k(z.z);
    }

    @Override
    public void G0(boolean value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            row.e().m(z.z, row.a(), value, true);
            return;
        }

        A.c.a();
        A.b.i(z.z, value);
    }

    @Override
    public int L0() {
        A.c.a();
        return (int) A.b.n(z.A);
    }

    @Override
    public void N0(int value) {
        if (A.a) {
            if (!A.d) {
                return;
            }
            final io.realm.internal.Row row = A.b;
            row.e().o(z.A, row.a(), value, true);
            return;
        }

        A.c.a();
        A.b.s(z.A, value);
    }

    /**
     * Builds a new column info from the given schema. Its constructor looks up "NetioDevice", so
     * that table must exist in the schema.
     */
    public static NetioDeviceRealmProxy.NetioDeviceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NetioDeviceRealmProxy.NetioDeviceColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Device for object. A proxy already in this realm (equal e.c_3 strings) is
     * returned unchanged, and one from a realm on another thread is rejected. Otherwise the cache
     * is tried first. With update set, a row with the same primary key is overwritten in place;
     * without update, or when no such row exists, a new row is built and its netioType link is
     * copied.
     */
    public static Device copyOrUpdate(Realm realm, NetioDeviceRealmProxy.NetioDeviceColumnInfo columnInfo, Device object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            final io.realm.internal.RealmObjectProxy objectProxy = (io.realm.internal.RealmObjectProxy) object;
            // A proxy whose state holds no realm skips these checks and is copied like a plain
            // object.
            if (objectProxy.O0().c != null) {
                final io.realm.BaseRealm otherRealm = objectProxy.O0().c;
                // This check runs before the realm comparison, so an object from another thread
                // fails even when the e.c_3 strings match.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.e.c_3.equals(realm.e.c_3)) {
                    return object;
                }
            }
        }
        final io.realm.BaseRealm.RealmObjectContext objectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already made in this call tree. A hit means
        // object was reached earlier, for instance through a shared link.
        io.realm.internal.RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Device) cachedRealmObject;
        }

        NetioType netioTypeCopy = null;
        Device realmObject;
        // canUpdate ends true only when update was requested and a row with the same key exists.
        boolean canUpdate;
        if (update) {
            // Searches primary key column f for the int that E() returns; -1 means no row has that
            // key.
            Table table = realm.l.h(Device.class);
            long rowIndex = table.b(columnInfo.f, object.E());
            // With no matching row canUpdate becomes false, so an update request falls through to
            // the create branch below.
            if (rowIndex == -1L) {
                realmObject = null;
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.k(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // These context fields are the ones B1 reads, so they must be set before the
                    // proxy is constructed. The proxy wraps the existing row.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObject = new NetioDeviceRealmProxy();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    // Runs in finally, so objectContext.a() is reached even when building the
                    // proxy throws.
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
            realmObject = null;
        }

        // For an update the existing row is rewritten through one builder, netioType included. The
        // proxy made above over that row is the value returned.
        if (canUpdate) {
            Table table = realm.l.h(Device.class);
            // The builder gets columnInfo.e, the largest column key, together with the caller's
            // import flags.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
            builder.c(columnInfo.f, object.E());
            builder.b(columnInfo.g, object.d());
            builder.g(columnInfo.h, object.K0());
            builder.g(columnInfo.i, object.l0());
            builder.g(columnInfo.j, object.j0());
            builder.g(columnInfo.k, object.x());
            builder.g(columnInfo.l, object.A0());
            builder.g(columnInfo.m, object.u1());
            builder.a(columnInfo.n, object.g0());
            builder.c(columnInfo.o, object.S0());

            NetioType netioTypeObj = object.m1();
            // A null netioType is still added to the builder as a null, so the update covers this
            // column too.
            if (netioTypeObj == null) {
                long netioTypeColumnIndex = columnInfo.p;
                OsObjectBuilder.nativeAddNull(builder.f, netioTypeColumnIndex);
            } else {
                // A NetioType already copied in this call tree is linked directly. Otherwise it is
                // copied through NetioTypeRealmProxy with update passed as true.
                NetioType cachenetioType = (NetioType) cache.get(netioTypeObj);
                if (cachenetioType != null) {
                    builder.d(columnInfo.p, cachenetioType);
                } else {
                    long netioTypeColumnIndex = columnInfo.p;
                    RealmSchema schema = realm.l;
                    schema.a();
                    // Here, and each time the helpers reach column info through the schema,
                    // schema.a() is called before f_4 is read.
                    builder.d(netioTypeColumnIndex, NetioTypeRealmProxy.copyOrUpdate(realm, (NetioTypeRealmProxy.NetioTypeColumnInfo) schema.f_4.a(NetioType.class), netioTypeObj, true, cache, flags));
                }
            }

            builder.g(columnInfo.q, object.F());
            builder.c(columnInfo.r, object.e1());
            builder.a(columnInfo.s, object.P0());
            builder.g(columnInfo.t, object.Y0());
            builder.g(columnInfo.u, object.H());
            builder.g(columnInfo.v, object.h1());
            builder.a(columnInfo.w, object.D0());
            builder.a(columnInfo.x, object.c());
            builder.g(columnInfo.y, object.q());
            builder.a(columnInfo.z, object.u());
            builder.c(columnInfo.A, object.L0());
            // Called once, after every field has been added to the builder.
            builder.l();
        } else {
            // Without update, a source object already in the cache returns its proxy instead of
            // creating a second row.
            io.realm.internal.RealmObjectProxy cachedProxy = cache.get(object);
            if (cachedProxy != null) {
                realmObject = (Device) cachedProxy;
            } else {
                Table table = realm.l.h(Device.class);
                // The create path adds every field except netioType, because the link is set
                // through the new proxy once it exists.
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                builder.c(columnInfo.f, object.E());
                builder.b(columnInfo.g, object.d());
                builder.g(columnInfo.h, object.K0());
                builder.g(columnInfo.i, object.l0());
                builder.g(columnInfo.j, object.j0());
                builder.g(columnInfo.k, object.x());
                builder.g(columnInfo.l, object.A0());
                builder.g(columnInfo.m, object.u1());
                builder.a(columnInfo.n, object.g0());
                builder.c(columnInfo.o, object.S0());
                builder.g(columnInfo.q, object.F());
                builder.c(columnInfo.r, object.e1());
                builder.a(columnInfo.s, object.P0());
                builder.g(columnInfo.t, object.Y0());
                builder.g(columnInfo.u, object.H());
                builder.g(columnInfo.v, object.h1());
                builder.a(columnInfo.w, object.D0());
                builder.a(columnInfo.x, object.c());
                builder.g(columnInfo.y, object.q());
                builder.a(columnInfo.z, object.u());
                builder.c(columnInfo.A, object.L0());
                // builder.k() creates the row and returns it, and the proxy below is built over
                // that row.
                UncheckedRow row = builder.k();

                final io.realm.BaseRealm.RealmObjectContext newObjectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
                RealmSchema schema = realm.l;
                schema.a();
                // Column info here comes from the schema rather than from the columnInfo argument,
                // and it reaches the new proxy's z through the context.
                io.realm.internal.ColumnInfo newColumnInfo = schema.f_4.a(Device.class);
                List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = realm;
                newObjectContext.b = row;
                newObjectContext.c = newColumnInfo;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                NetioDeviceRealmProxy proxyObject = new NetioDeviceRealmProxy();
                realmObject = proxyObject;
                newObjectContext.a();
                ((Map) cache).put(object, realmObject);

                // The proxy was cached just above, before netioType is followed. A link chain that
                // leads back to this object therefore finds this proxy in the cache instead of
                // creating another row.
                NetioType netioTypeObj = object.m1();
                if (netioTypeObj != null) {
                    NetioType cachenetioType = (NetioType) cache.get(netioTypeObj);
                    if (cachenetioType != null) {
                        proxyObject.l(cachenetioType);
                        // A cached NetioType is linked and the method returns at once, with the
                        // same value as the final return.
                        return realmObject;
                    }
                    RealmSchema netioTypeSchema = realm.l;
                    netioTypeSchema.a();
                    // An uncached NetioType is copied with the caller's update flag and the shared
                    // cache, so it is converted once even if several devices point at it.
                    netioTypeCopy = NetioTypeRealmProxy.copyOrUpdate(realm, (NetioTypeRealmProxy.NetioTypeColumnInfo) netioTypeSchema.f_4.a(NetioType.class), netioTypeObj, update, cache, flags);
                }
                // When netioTypeObj is null, netioTypeCopy is still null here, and l(null) leaves
                // the new row with an empty link.
                proxyObject.l(netioTypeCopy);
            }
        }
        // This is the proxy over the existing row for an update, or the cached or newly created
        // proxy otherwise.
        return realmObject;
    }

    /**
     * Writes object as a new row and returns its row key, recording each written object's row key
     * in cache. A proxy already in this realm returns its own row key and nothing is written.
     */
    public static long insert(Realm realm, Device object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy objectProxy = (io.realm.internal.RealmObjectProxy) object;
            if (objectProxy.O0().c != null && objectProxy.O0().c.e.c_3.equals(realm.e.c_3)) {
                return objectProxy.O0().b.a();
            }
        }
        Table table = realm.l.h(Device.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NetioDeviceRealmProxy.NetioDeviceColumnInfo columnInfo = (NetioDeviceRealmProxy.NetioDeviceColumnInfo) schema.f_4.a(Device.class);
        long pkColumnIndex = columnInfo.f;
        long rowIndex = -1L;
        // E() returns an int, so the boxed key is never null and the primary key search always
        // runs.
        Integer primaryKeyValue = object.E();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.E());
        }
        // A row that already has this key ends insert here: Table.r receives the key and the
        // branch ends in a throw, so no field is written.
        if (rowIndex != -1L) {
            Table.r(primaryKeyValue);
            throw null;
        }
        // The row is created with its key already in column f, so the key is not written again
        // below.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.E());
        // The row key goes into cache before netioType is followed, so any cache lookup made while
        // inserting the NetioType already sees this object.
        cache.put(object, rowIndex);
        // insert only ever writes a row it has just created, so null values are skipped and those
        // columns keep what the new row starts with.
        Date dateOfCreation = object.d();
        if (dateOfCreation != null) {
            // The Date is stored as epoch milliseconds taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, dateOfCreation.getTime(), false);
        }
        String nameNetioDevice = object.K0();
        if (nameNetioDevice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, nameNetioDevice, false);
        }
        String macAdressNetio = object.l0();
        if (macAdressNetio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, macAdressNetio, false);
        }
        String iPAdress = object.j0();
        if (iPAdress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, iPAdress, false);
        }
        String port = object.x();
        if (port != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, port, false);
        }
        String usernameLogin = object.A0();
        if (usernameLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, usernameLogin, false);
        }
        String passwordLogin = object.u1();
        if (passwordLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, passwordLogin, false);
        }
        Boolean useHttps = object.g0();
        if (useHttps != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, useHttps, false);
        }
        // positionInRecycleView is written without a check since an int has no null case. The same
        // holds for every int and boolean column below.
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.S0(), false);

        NetioType netioTypeObj = object.m1();
        if (netioTypeObj != null) {
            // A NetioType already written in this call reuses its row key. Otherwise
            // NetioTypeRealmProxy.insert writes it and returns the new key.
            Long cachenetioType = cache.get(netioTypeObj);
            if (cachenetioType == null) {
                cachenetioType = NetioTypeRealmProxy.insert(realm, netioTypeObj, cache);
            }
            // The NetioType row key is stored in link column p of the new row.
            Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cachenetioType, false);
        }

        String sessionID = object.F();
        if (sessionID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, sessionID, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, object.e1(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, object.P0(), false);
        String hashOldNetio230 = object.Y0();
        if (hashOldNetio230 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, hashOldNetio230, false);
        }
        String serialNumberNetio = object.H();
        if (serialNumberNetio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, serialNumberNetio, false);
        }
        String cloudUid = object.h1();
        if (cloudUid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, cloudUid, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.D0(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, object.c(), false);
        String deltaWh = object.q();
        if (deltaWh != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, deltaWh, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, object.u(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.A, rowIndex, object.L0(), false);
        // This is the key of the row created above, the same value recorded in cache.
        return rowIndex;
    }

    /**
     * Upserts by primary key: it reuses the row with the same key or creates one, then writes
     * every column. Unlike insert, an existing key is not an error. Returns the row key.
     */
    public static long insertOrUpdate(Realm realm, Device object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy objectProxy = (io.realm.internal.RealmObjectProxy) object;
            if (objectProxy.O0().c != null && objectProxy.O0().c.e.c_3.equals(realm.e.c_3)) {
                return objectProxy.O0().b.a();
            }
        }
        // The table and column info are looked up on each call here, while the iterator form below
        // looks them up once for all elements.
        Table table = realm.l.h(Device.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NetioDeviceRealmProxy.NetioDeviceColumnInfo columnInfo = (NetioDeviceRealmProxy.NetioDeviceColumnInfo) schema.f_4.a(Device.class);
        long pkColumnIndex = columnInfo.f;
        long rowIndex = -1L;
        // The key is boxed from an int, so it is never null and the search always runs.
        Object primaryKeyValue = object.E();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.E());
        }
        // A row is created only when the key is missing; otherwise the found row is overwritten
        // field by field.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.E());
        }
        // Cached before the link is written, for the same reason as in insert: a cycle through
        // netioType must find this row rather than recurse into it again.
        cache.put(object, rowIndex);
        Date dateOfCreation = object.d();
        if (dateOfCreation != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, dateOfCreation.getTime(), false);
        } else {
            // insertOrUpdate may reuse an existing row, so nulls are written explicitly. Otherwise an old
            // value would survive the upsert.
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String nameNetioDevice = object.K0();
        if (nameNetioDevice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, nameNetioDevice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String macAdressNetio = object.l0();
        if (macAdressNetio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, macAdressNetio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String iPAdress = object.j0();
        if (iPAdress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, iPAdress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String port = object.x();
        if (port != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, port, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String usernameLogin = object.A0();
        if (usernameLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, usernameLogin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String passwordLogin = object.u1();
        if (passwordLogin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, passwordLogin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        Boolean useHttps = object.g0();
        if (useHttps != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, useHttps, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        // Int columns have no null case and are simply overwritten.
        Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.S0(), false);

        NetioType netioTypeObj = object.m1();
        if (netioTypeObj != null) {
            Long cachenetioType = cache.get(netioTypeObj);
            if (cachenetioType == null) {
                // The linked NetioType is upserted as well, not merely inserted, and its row key
                // comes back for the link.
                cachenetioType = NetioTypeRealmProxy.insertOrUpdate(realm, netioTypeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cachenetioType, false);
        } else {
            // A null netioType clears whatever link the reused row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
        }

        String sessionID = object.F();
        if (sessionID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, sessionID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, object.e1(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, object.P0(), false);
        String hashOldNetio230 = object.Y0();
        if (hashOldNetio230 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, hashOldNetio230, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        String serialNumberNetio = object.H();
        if (serialNumberNetio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, serialNumberNetio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        String cloudUid = object.h1();
        if (cloudUid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, cloudUid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.D0(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, object.c(), false);
        String deltaWh = object.q();
        if (deltaWh != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, deltaWh, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, object.u(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.A, rowIndex, object.L0(), false);
        // The key of the reused or newly created row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. The table, column info and primary key column are looked up
     * once, and then each element is upserted field by field as in the single-object form. An
     * element already in cache is skipped, so an object repeated in the iterator is written only
     * at its first occurrence.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.l.h(Device.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NetioDeviceRealmProxy.NetioDeviceColumnInfo columnInfo = (NetioDeviceRealmProxy.NetioDeviceColumnInfo) schema.f_4.a(Device.class);
        // Column f, shared by every element in the loop.
        long pkColumnIndex = columnInfo.f;
        NetioDeviceRealmProxyInterface object = null;
        while (objects.hasNext()) {
            // Each element must be a Device; any other model type fails this cast with
            // ClassCastException.
            object = (Device) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.RealmObjectProxy) {
                    io.realm.internal.RealmObjectProxy objectProxy = (io.realm.internal.RealmObjectProxy) object;
                    // A proxy already in this realm only records its row key in cache, and its row
                    // is left as it is.
                    if (objectProxy.O0().c != null && objectProxy.O0().c.e.c_3.equals(realm.e.c_3)) {
                        ((Map) cache).put(object, objectProxy.O0().b.a());
                        continue;
                    }
                }
                long rowIndex = -1L;
                Object primaryKeyValue = object.E();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.E());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.E());
                }
                ((Map) cache).put(object, rowIndex);
                // From here the writes match the single-object insertOrUpdate, including explicit
                // nulls for empty values.
                Date dateOfCreation = object.d();
                if (dateOfCreation != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, dateOfCreation.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String nameNetioDevice = object.K0();
                if (nameNetioDevice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, nameNetioDevice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String macAdressNetio = object.l0();
                if (macAdressNetio != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, macAdressNetio, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String iPAdress = object.j0();
                if (iPAdress != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, iPAdress, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String port = object.x();
                if (port != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, port, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String usernameLogin = object.A0();
                if (usernameLogin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, usernameLogin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String passwordLogin = object.u1();
                if (passwordLogin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, passwordLogin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                Boolean useHttps = object.g0();
                if (useHttps != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, useHttps, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.o, rowIndex, object.S0(), false);

                NetioType netioTypeObj = object.m1();
                if (netioTypeObj != null) {
                    Long cachenetioType = cache.get(netioTypeObj);
                    if (cachenetioType == null) {
                        // The cache check lets a NetioType already written in this call be linked
                        // without being written again.
                        cachenetioType = NetioTypeRealmProxy.insertOrUpdate(realm, netioTypeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cachenetioType, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
                }

                String sessionID = object.F();
                if (sessionID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, sessionID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, object.e1(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, object.P0(), false);
                String hashOldNetio230 = object.Y0();
                if (hashOldNetio230 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, hashOldNetio230, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
                }
                String serialNumberNetio = object.H();
                if (serialNumberNetio != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, serialNumberNetio, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
                }
                String cloudUid = object.h1();
                if (cloudUid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.v, rowIndex, cloudUid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.v, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.w, rowIndex, object.D0(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.x, rowIndex, object.c(), false);
                String deltaWh = object.q();
                if (deltaWh != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, deltaWh, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.z, rowIndex, object.u(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.A, rowIndex, object.L0(), false);
            }
        }
    }

    /**
     * Copies a managed Device into a new unmanaged Device, following netioType down to at most
     * maxDepth levels. cache maps each source to its copy and the depth at which that copy was
     * made. Returns null when currentDepth is past maxDepth.
     */
    public static Device createDetachedCopy(Device realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        // With maxDepth 0, for example, the device at depth 0 is copied, but its NetioType is
        // requested at depth 1 and gets null, so the copy's netioType stays null.
        if (currentDepth > maxDepth) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.CacheEntry cachedObject = cache.get(realmObject);
        Device unmanagedObject;
        if (cachedObject == null) {
            // A first visit makes a new Device and caches it at the current depth before any field
            // is copied, so a cycle back to this device returns this copy instead of recursing
            // again.
            unmanagedObject = new Device();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheEntry<>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Device) cachedObject.b;
            }
            unmanagedObject = (Device) cachedObject.b;
            // The entry takes the lower depth and its fields are filled again below, so links are
            // followed further from this shallower point.
            cachedObject.a = currentDepth;
        }
        // Fields are copied through the unmanaged Device's own setters, while the getters on
        // realmObject read the row.
        unmanagedObject.p(realmObject.E());
        unmanagedObject.b(realmObject.d());
        unmanagedObject.w(realmObject.K0());
        unmanagedObject.V0(realmObject.l0());
        unmanagedObject.N(realmObject.j0());
        unmanagedObject.Y(realmObject.x());
        unmanagedObject.u0(realmObject.A0());
        unmanagedObject.X0(realmObject.u1());
        unmanagedObject.r1(realmObject.g0());
        unmanagedObject.g(realmObject.S0());

        // Deep copy of netioType
        unmanagedObject.l(NetioTypeRealmProxy.createDetachedCopy(realmObject.m1(), currentDepth + 1, maxDepth, cache));

        // Fields after the link are copied after the recursive call, so they are filled even when
        // that call returns null.
        unmanagedObject.q0(realmObject.F());
        unmanagedObject.T(realmObject.e1());
        unmanagedObject.K(realmObject.P0());
        unmanagedObject.m0(realmObject.Y0());
        unmanagedObject.k0(realmObject.H());
        unmanagedObject.n(realmObject.h1());
        unmanagedObject.x0(realmObject.D0());
        unmanagedObject.a(realmObject.c());
        unmanagedObject.G(realmObject.q());
        unmanagedObject.G0(realmObject.u());
        unmanagedObject.N0(realmObject.L0());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // When RealmObject.isValid returns false, no field is read and a fixed text is returned.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NetioDevice = proxy[");
        stringBuilder.append("{idNetioDevice:");
        stringBuilder.append(E());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateOfCreation:");
        // The cast to Object lets the conditional mix a Date with the String "null"; the same
        // applies to the Boolean at useHttps.
        stringBuilder.append(d() != null ? (Object) d() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameNetioDevice:");
        stringBuilder.append(K0() != null ? K0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{macAdressNetio:");
        stringBuilder.append(l0() != null ? l0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iPAdress:");
        stringBuilder.append(j0() != null ? j0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{port:");
        stringBuilder.append(x() != null ? x() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usernameLogin:");
        stringBuilder.append(A0() != null ? A0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{passwordLogin:");
        stringBuilder.append(u1() != null ? u1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useHttps:");
        stringBuilder.append(g0() != null ? (Object) g0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{positionInRecycleView:");
        stringBuilder.append(S0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{netioType:");
        // A set link prints only the type name "NetioType", so the linked object's fields are not
        // read.
        stringBuilder.append(m1() != null ? "NetioType" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionID:");
        stringBuilder.append(F() != null ? F() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{netioTypeStaticID:");
        stringBuilder.append(e1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{communicationAvailable:");
        stringBuilder.append(P0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hashOldNetio230:");
        stringBuilder.append(Y0() != null ? Y0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serialNumberNetio:");
        stringBuilder.append(H() != null ? H() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cloudUid:");
        stringBuilder.append(h1() != null ? h1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addedOverCloud:");
        stringBuilder.append(D0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cloudCommunicationAvailable:");
        stringBuilder.append(c());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deltaWh:");
        stringBuilder.append(q() != null ? q() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localCommunicationLongTermAvailable:");
        stringBuilder.append(u());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{livenessPeriod:");
        stringBuilder.append(L0());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> O0() {
        return A;
    }

    @Override
    public int hashCode() {
        String realmName = A.c.e.c_3;
        String tableName = A.b.e().i();
        long rowIndex = A.b.a();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This is an exact class check, so a plain Device or any subclass is never equal to a
        // proxy.
        if (o == null || NetioDeviceRealmProxy.class != o.getClass()) return false;

        NetioDeviceRealmProxy aNetioDevice = (NetioDeviceRealmProxy) o;

        final String path = A.c.e.c_3;
        final String otherPath = aNetioDevice.A.c.e.c_3;
        // The comparison handles null: two null strings count as equal, while one null and one
        // non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        final String tableName = A.b.e().i();
        final String otherTableName = aNetioDevice.A.b.e().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally the row keys are compared, as folded into hashCode.
        return A.b.a() == aNetioDevice.A.b.a();
    }
}
