/*
 * Maps NetioType objects onto rows of the NetioType table. A proxy gets its realm, row and column
 * keys from the thread's object context in B1; after that, each getter reads one column of that
 * row and each setter writes one, through j and i_3. copyOrUpdate, insert and insertOrUpdate take
 * plain objects, look for an existing row by netioTypeID, then create or overwrite a row, and
 * record each source object in a cache supplied by the caller. createDetachedCopy works the other
 * way, copying a row's current values into a new unmanaged NetioType.
 */
package io.realm;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for NetioType objects (table "NetioType"). The getters and setters read and write the row
 * held in j, using the column keys in i_3. The static helpers copy plain NetioType objects into a
 * realm as rows. Field names, their order and the count of 4 must stay the same in the schema
 * block, in NetioTypeColumnInfo and in every helper.
 */
public class NetioTypeRealmProxy extends NetioType implements io.realm.internal.RealmObjectProxy, NetioTypeRealmProxyInterface {

    /**
     * Column keys for NetioType, looked up by name in the opened realm's schema.
     */
    public static final class NetioTypeColumnInfo extends io.realm.internal.ColumnInfo {
        /**
         * Column keys: f is netioTypeID, the primary key used by every lookup; g is name, h is
         * outputCount and i is order. e holds the schema's max column key rather than a column.
         */
        public long f;
        public long g;
        public long h;
        public long i;
        public long e;

        /**
         * Looks up each column key by property name in the opened realm's NetioType schema. The
         * keys therefore follow that schema, not the order of the builder calls.
         */
        public NetioTypeColumnInfo(OsSchemaInfo schemaInfo) {
            // Must match the property count in the static block.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NetioType");
            this.f = a("netioTypeID", "netioTypeID", objectSchemaInfo);
            this.g = a("name", "name", objectSchemaInfo);
            this.h = a("outputCount", "outputCount", objectSchemaInfo);
            this.i = a("order", "order", objectSchemaInfo);
            // Passed to OsObjectBuilder in copyOrUpdate when rows are built.
            this.e = objectSchemaInfo.maxColumnKey();
        }

        /**
         * Overwrites all five keys of dst with those of src, including e. Both arguments must
         * really be NetioTypeColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final NetioTypeRealmProxy.NetioTypeColumnInfo src = (NetioTypeRealmProxy.NetioTypeColumnInfo) rawSrc;
            final NetioTypeRealmProxy.NetioTypeColumnInfo dst = (NetioTypeRealmProxy.NetioTypeColumnInfo) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.e = src.e;
        }
    }

    /**
     * Schema of the NetioType table, built once when the class loads.
     */
    public static final OsObjectSchemaInfo k;

    /**
     * Stays null until B1 runs, and every accessor dereferences it, so B1 must run before any
     * getter or setter.
     */
    public NetioTypeColumnInfo i_3;
    public ProxyState<NetioType> j;

    static {
        // The property count 4 here must match super(4, true) in NetioTypeColumnInfo. Adding a
        // column means changing both places, plus every helper below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NetioType", 4, 0);
        // netioTypeID is the primary key; the int columns are required, the name may be null.
        builder.b("netioTypeID", RealmFieldType.INTEGER, true, true, true);
        builder.b("name", RealmFieldType.STRING, false, false, false);
        builder.b("outputCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("order", RealmFieldType.INTEGER, false, false, true);
        k = builder.c();
    }

    /**
     * Relies on the thread's object context having been filled first, as copyOrUpdate does in its
     * try block.
     */
    public NetioTypeRealmProxy() {
        this.j.b();
    }

    @Override
    public void B1() {
        // Runs once; the context is filled by copyOrUpdate or the mediator just before new NetioTypeRealmProxy().
        if (this.j != null) {
            return;
        }
        // The context is a per-thread object, so its values belong to whichever caller filled it
        // last on this thread.
        io.realm.BaseRealm.RealmObjectContext context = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
        this.i_3 = (NetioTypeColumnInfo) context.c;
        ProxyState<NetioType> state = new ProxyState<NetioType>(this);
        this.j = state;
        state.c = context.a;
        state.b = context.b;
        state.d = context.d;
        state.e = context.e;
    }

    @Override
    public ProxyState<?> O0() {
        return this.j;
    }

    /**
     * The column is stored as a long, and the cast to int keeps only the low 32 bits. For example,
     * a stored value of 2147483648 reads back as -2147483648. The same holds for outputCount and
     * order.
     */
    @Override
    public int getNetioTypeID() {
        this.j.c.a();
        return (int) this.j.b.n(this.i_3.f);
    }

    @Override
    public void setNetioTypeID(int value) {
        // default value of the primary key is always ignored.
        if (this.j.a) {
            return;
        }
        this.j.c.a();
        throw new RealmException("Primary key field 'netioTypeID' cannot be changed after object was created.");
    }

    @Override
    public String getName() {
        this.j.c.a();
        return this.j.b.o(this.i_3.g);
    }

    /**
     * When j.a is set, the write goes through the row's table using the row key row.a(), and only
     * if j.d is also set. Proxies built by copyOrUpdate get d = false, so in that state the value
     * is dropped. Otherwise the row is written directly, with null going to its own call.
     */
    @Override
    public void setName(String value) {
        if (this.j.a) {
            if (!this.j.d) {
                return;
            }
            io.realm.internal.Row row = this.j.b;
            if (value == null) {
                row.e().p(this.i_3.g, row.a(), true);
            } else {
                row.e().q(this.i_3.g, row.a(), value, true);
            }
            return;
        }
        this.j.c.a();
        if (value == null) {
            this.j.b.g(this.i_3.g);
        } else {
            this.j.b.b(this.i_3.g, value);
        }
    }

    @Override
    public int getOutputCount() {
        this.j.c.a();
        return (int) this.j.b.n(this.i_3.h);
    }

    /**
     * Follows the same j.a and j.d branching as setName, but with no null case, since an int
     * cannot be null.
     */
    @Override
    public void setOutputCount(int value) {
        if (this.j.a) {
            if (!this.j.d) {
                return;
            }
            io.realm.internal.Row row = this.j.b;
            row.e().o(this.i_3.h, row.a(), value, true);
            return;
        }
        this.j.c.a();
        this.j.b.s(this.i_3.h, value);
    }

    @Override
    public int getOrder() {
        this.j.c.a();
        return (int) this.j.b.n(this.i_3.i);
    }

    @Override
    public void setOrder(int value) {
        if (this.j.a) {
            if (!this.j.d) {
                return;
            }
            io.realm.internal.Row row = this.j.b;
            row.e().o(this.i_3.i, row.a(), value, true);
            return;
        }
        this.j.c.a();
        this.j.b.s(this.i_3.i, value);
    }

    public static NetioTypeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NetioTypeColumnInfo(schemaInfo);
    }

    /**
     * Copies an unmanaged object into the realm, or updates the row with the same netioTypeID when
     * update is set. A managed object of this realm is returned as it is.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static NetioType copyOrUpdate(Realm realm, NetioTypeColumnInfo columnInfo, NetioType object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only a proxy whose state has a realm counts as managed. A proxy with a null realm falls
        // through and is copied like a plain object.
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) object;
            if (proxy.O0().c != null) {
                io.realm.BaseRealm otherRealm = proxy.O0().c;
                // The thread check comes before the c_3 comparison. An object from another thread
                // therefore throws even when both realms have equal c_3 values.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.e.c_3.equals(realm.e.c_3)) {
                    return object;
                }
            }
        }
        // Returning the cached proxy means a source object seen earlier in the same call chain
        // maps to one row, not two.
        io.realm.internal.RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (NetioType) cachedProxy;
        }
        Table table = realm.l.h(NetioType.class);
        // When update is false, the lookup is skipped and -1 forces the branch that builds a new
        // row. When update is true, -1 from the lookup means no row has this netioTypeID.
        long rowIndex = update ? table.b(columnInfo.f, object.getNetioTypeID()) : -1L;
        // Every column value is staged in the builder before the branch below, so the same staged
        // values serve both the overwrite and the new-row path.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.c(columnInfo.f, object.getNetioTypeID());
        builder.g(columnInfo.g, object.getName());
        builder.c(columnInfo.h, object.getOutputCount());
        builder.c(columnInfo.i, object.getOrder());
        UncheckedRow row;
        if (rowIndex != -1L) {
            // All columns of the found row are overwritten, nulls included.
            builder.l();
            row = table.k(rowIndex);
        } else {
            row = builder.k();
        }
        // The context fields are filled right before the constructor so that the new proxy can
        // take its realm and row from them. The finally block runs whether or not construction
        // throws.
        io.realm.BaseRealm.RealmObjectContext objectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
        RealmSchema schema = realm.l;
        schema.a();
        List<String> excludeFields = Collections.emptyList();
        NetioType realmObject;
        try {
            objectContext.a = realm;
            objectContext.b = row;
            objectContext.c = schema.f_4.a(NetioType.class);
            objectContext.d = false;
            objectContext.e = excludeFields;
            realmObject = new NetioTypeRealmProxy();
        } finally {
            objectContext.a();
        }
        ((Map) cache).put(object, realmObject);
        return realmObject;
    }

    /**
     * Writes object into a new row and returns its key; a row with the same netioTypeID is a
     * duplicate. Null names are skipped, so the new row keeps its initial value.
     */
    public static long insert(Realm realm, NetioType object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) object;
            // A managed object from a realm with equal c_3 returns its existing row key, and
            // nothing is written.
            if (proxy.O0().c != null && proxy.O0().c.e.c_3.equals(realm.e.c_3)) {
                return proxy.O0().b.a();
            }
        }
        Table table = realm.l.h(NetioType.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NetioTypeColumnInfo columnInfo = (NetioTypeColumnInfo) schema.f_4.a(NetioType.class);
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, columnInfo.f, object.getNetioTypeID());
        if (rowIndex != -1L) {
            Table.r(object.getNetioTypeID());
            throw null;
        }
        // The row is created with its primary key first, and the remaining columns are then set on
        // the returned key.
        rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.f, object.getNetioTypeID());
        cache.put(object, rowIndex);
        String name = object.getName();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, name, false);
        }
        // outputCount and order are always written, because int values have no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.getOutputCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.getOrder(), false);
        return rowIndex;
    }

    /**
     * Like insert, but a found row is reused and every column is written, nulls included.
     */
    public static long insertOrUpdate(Realm realm, NetioType object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) object;
            if (proxy.O0().c != null && proxy.O0().c.e.c_3.equals(realm.e.c_3)) {
                return proxy.O0().b.a();
            }
        }
        Table table = realm.l.h(NetioType.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NetioTypeColumnInfo columnInfo = (NetioTypeColumnInfo) schema.f_4.a(NetioType.class);
        // Unlike insert, a found row is reused: -1 creates a new row, and any other key is
        // overwritten in place.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, columnInfo.f, object.getNetioTypeID());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.f, object.getNetioTypeID());
        }
        cache.put(object, rowIndex);
        String name = object.getName();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.getOutputCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.getOrder(), false);
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate to each object; objects already in cache are written once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Each element is cast to NetioType, so an iterator holding another model type throws
        // ClassCastException. The containsKey check skips objects that are repeated in the
        // iterator or were written earlier with the same cache.
        while (objects.hasNext()) {
            NetioType object = (NetioType) objects.next();
            if (!cache.containsKey(object)) {
                insertOrUpdate(realm, object, cache);
            }
        }
    }

    /**
     * Builds an unmanaged NetioType with the current values of realmObject; past maxDepth or for
     * a null source it returns null.
     */
    public static NetioType createDetachedCopy(NetioType realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
        NetioType unmanagedObject;
        if (cachedObject != null) {
            // The cache entry's a is the shallowest depth at which the copy was filled. If an
            // entry was made at depth 2, a visit at depth 3 returns it as is. A visit at depth 1
            // reuses the same object, records 1 and refills its fields.
            if (currentDepth >= cachedObject.a) {
                return (NetioType) cachedObject.b;
            }
            unmanagedObject = (NetioType) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            unmanagedObject = new NetioType();
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        }
        unmanagedObject.setNetioTypeID(realmObject.getNetioTypeID());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setOutputCount(realmObject.getOutputCount());
        unmanagedObject.setOrder(realmObject.getOrder());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // The check comes first because every getter below reads the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "NetioType = proxy[{netioTypeID:" + getNetioTypeID() + "},{name:" + (getName() != null ? getName() : "null")
                + "},{outputCount:" + getOutputCount() + "},{order:" + getOrder() + "}]";
    }

    /**
     * Uses the same three values as equals, so equal proxies hash alike. The row key is folded
     * into an int by XOR-ing its high half into the low half. For example, key 5 gives 5, and key
     * 4294967297 (2^32 + 1) gives (2^32 + 1) ^ 1 = 2^32, which casts to 0.
     */
    @Override
    public int hashCode() {
        String realmName = this.j.c.e.c_3;
        String tableName = this.j.b.e().i();
        long rowIndex = this.j.b.a();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        return 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires the exact proxy class, so a plain NetioType or a subclass is never equal to a
        // proxy.
        if (other == null || NetioTypeRealmProxy.class != other.getClass()) {
            return false;
        }
        NetioTypeRealmProxy proxy = (NetioTypeRealmProxy) other;
        // Equal when realm path, table name and row index are the same.
        return java.util.Objects.equals(this.j.c.e.c_3, proxy.j.c.e.c_3)
                && java.util.Objects.equals(this.j.b.e().i(), proxy.j.b.e().i())
                && this.j.b.a() == proxy.j.b.a();
    }
}
