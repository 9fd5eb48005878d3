/*
 * Maps NFCLogItem objects onto rows of the Realm "NFCLogItem" table, whose schema is built once in
 * the static block and whose column keys are kept in NFCLogItemColumnInfo. Each proxy reads and
 * writes its row through the ProxyState in j. B1 fills j from the thread-local object context, and
 * copyOrUpdate sets that context before every construction, so the context must be set first.
 * copyOrUpdate, insert and insertOrUpdate bring objects into the realm and find existing rows by
 * the logItemID primary key; each call shares one cache map across the item and the NFCitem
 * reached through parentProfile. createDetachedCopy goes the other way and builds unmanaged copies
 * down to a maximum depth.
 */
package io.realm;

import device.store.NFCitem;
import device.store.NFCLogItem;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NFCLogItemRealmProxy extends NFCLogItem implements io.realm.internal.RealmObjectProxy, NFCLogItemRealmProxyInterface {

    /**
     * Holds one column key per persisted property plus the highest column key in e; copy lets the
     * second argument take over all six values from the first.
     */
    public static final class NFCLogItemColumnInfo extends io.realm.internal.ColumnInfo {
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long e;

        public NFCLogItemColumnInfo(OsSchemaInfo osSchemaInfo) {
            super(5, true);
            // Keys are looked up by property name in the "NFCLogItem" schema, so each name here
            // must match the name registered in the static block.
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("NFCLogItem");
            this.f = a("logItemID", "logItemID", objectSchemaInfo);
            this.g = a("dateOfInsert", "dateOfInsert", objectSchemaInfo);
            this.h = a("dataAction", "dataAction", objectSchemaInfo);
            this.i = a("action", "action", objectSchemaInfo);
            this.j = a("parentProfile", "parentProfile", objectSchemaInfo);
            // e keeps the highest column key; copyOrUpdate sizes each native object builder from
            // it as e + 1 slots.
            this.e = objectSchemaInfo.maxColumnKey();
        }

        @Override
        public final void copy(io.realm.internal.ColumnInfo columnInfo, io.realm.internal.ColumnInfo columnInfo2) {
            // Both arguments are cast without a check, so column info of another class makes copy
            // throw ClassCastException.
            NFCLogItemColumnInfo nFCLogItemColumnInfo = (NFCLogItemColumnInfo) columnInfo;
            NFCLogItemColumnInfo nFCLogItemColumnInfo2 = (NFCLogItemColumnInfo) columnInfo2;
            nFCLogItemColumnInfo2.f = nFCLogItemColumnInfo.f;
            nFCLogItemColumnInfo2.g = nFCLogItemColumnInfo.g;
            nFCLogItemColumnInfo2.h = nFCLogItemColumnInfo.h;
            nFCLogItemColumnInfo2.i = nFCLogItemColumnInfo.i;
            nFCLogItemColumnInfo2.j = nFCLogItemColumnInfo.j;
            nFCLogItemColumnInfo2.e = nFCLogItemColumnInfo.e;
        }
    }

    /**
     * Schema info built once when the class loads, in the static block below, and shared by every
     * proxy of this class.
     */
    public static final OsObjectSchemaInfo k;

    /**
     * Column keys of this proxy's table, taken from the object context in B1; every getter and
     * setter addresses its row through them.
     */
    public NFCLogItemColumnInfo i_3;
    /**
     * Proxy state: B1 fills its b with the row and its c with the realm that copyOrUpdate placed
     * in the object context; it stays null until B1 runs.
     */
    public ProxyState<NFCLogItem> j;

    @Override
    public String A1() {
        // j.c.a() runs before every read in this class, ahead of the row access; dataAction comes
        // from column h.
        this.j.c.a();
        return this.j.b.o(this.i_3.h);
    }

    @Override
    public void B1() {
        // B1 sets j up once. When j is already set it returns, keeping the first row and context.
        // Otherwise it reads the thread-local context that copyOrUpdate fills before new NFCLogItemRealmProxy().
        if (this.j != null) {
            return;
        }
        io.realm.BaseRealm.RealmObjectContext objectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
        this.i_3 = (NFCLogItemColumnInfo) objectContext.c;
        ProxyState<NFCLogItem> proxyState = new ProxyState<NFCLogItem>(this);
        this.j = proxyState;
        proxyState.c = objectContext.a;
        proxyState.b = objectContext.b;
        proxyState.d = objectContext.d;
        proxyState.e = objectContext.e;
    }

    static {
        long[] persistedProperties = new long[5];
        long[] computedProperties = new long[0];
        // logItemID is a required integer that is both the primary key and indexed; dateOfInsert
        // and dataAction may hold null; action is a required integer; parentProfile links to the
        // NFCitem class.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("logItemID", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), true, true);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("dateOfInsert", Property.convertFromRealmFieldType(RealmFieldType.DATE, false), false, false);
        persistedProperties[2] = Property.nativeCreatePersistedProperty("dataAction", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        persistedProperties[3] = Property.nativeCreatePersistedProperty("action", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), false, false);
        persistedProperties[4] = Property.nativeCreatePersistedLinkProperty("parentProfile", Property.convertFromRealmFieldType(RealmFieldType.OBJECT, false), "NFCitem");
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo("NFCLogItem", null);
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.nativePtr, persistedProperties, computedProperties);
        k = schemaInfo;
    }

    public NFCLogItemRealmProxy() {
        // j must already be non-null when this line runs, since it is dereferenced here; each
        // construction in copyOrUpdate is preceded by filling the thread-local context that B1
        // reads.
        this.j.b();
    }

    /**
     * Returns a managed NFCLogItem for object. The result is the object itself when it already
     * belongs to a realm with the same e.c_3; a proxy already in cache; the existing row with the
     * same logItemID, rewritten, when update is true; or a new row otherwise. Objects of a realm
     * on another thread are rejected with IllegalArgumentException.
     */
    public static NFCLogItem copyOrUpdate(Realm realm, NFCLogItemColumnInfo columnInfo, NFCLogItem object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> setOptions) {
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy cacheData = (io.realm.internal.RealmObjectProxy) object;
            if (cacheData.O0().c != null) {
                io.realm.BaseRealm otherRealm = cacheData.O0().c;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                // Equal c_3 values let the object be used as it is, so no copy is made and cache
                // is left unchanged.
                if (otherRealm.e.c_3.equals(realm.e.c_3)) {
                    return object;
                }
            }
        }

        io.realm.BaseRealm.RealmObjectContext objectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
        // A hit means this object was already copied earlier in the same call, for example when
        // two items reach it through links, and that proxy is reused.
        io.realm.internal.RealmObjectProxy cachedProxy = cache.get(object);
        NFCLogItem result;
        if (cachedProxy != null) {
            result = (NFCLogItem) cachedProxy;
        } else {
            boolean updateExisting;
            if (update) {
                Table table = realm.l.h(NFCLogItem.class);
                // The row is looked up by the primary key value from v1(); -1 means no row has
                // that logItemID, and a new row is built further down.
                long rowIndex = table.b(columnInfo.f, object.v1());
                if (rowIndex != -1L) {
                    try {
                        UncheckedRow row = table.k(rowIndex);
                        List<String> excludeFields = Collections.emptyList();
                        // The context is filled before NFCLogItemRealmProxy is constructed. objectContext.a() runs
                        // in finally, even when construction throws.
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = excludeFields;
                        result = new NFCLogItemRealmProxy();
                        ((Map) cache).put(object, result);
                    } finally {
                        objectContext.a();
                    }

                    updateExisting = true;
                } else {
                    updateExisting = false;
                    result = null;
                }
            } else {
                updateExisting = false;
                result = null;
            }

            if (updateExisting) {
                Table table = realm.l.h(NFCLogItem.class);
                // The builder collects a value for every column of the found row, so the fields of
                // object overwrite the stored ones; setOptions is handed on to the builder.
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, setOptions);
                builder.c(columnInfo.f, object.v1());
                builder.b(columnInfo.g, object.t());
                builder.g(columnInfo.h, object.A1());
                builder.c(columnInfo.i, object.D1());
                NFCitem parentProfile = object.H0();
                // A null parentProfile adds a null link through the builder's native pointer.
                if (parentProfile == null) {
                    OsObjectBuilder.nativeAddNull(builder.f, columnInfo.j);
                } else {
                    NFCitem cachedparentProfile = (NFCitem) cache.get(parentProfile);
                    if (cachedparentProfile != null) {
                        builder.d(columnInfo.j, cachedparentProfile);
                    } else {
                        RealmSchema schema = realm.l;
                        schema.a();
                        // A parent not yet in cache is copied with update set to true, whatever
                        // this call received.
                        builder.d(columnInfo.j, NFCitemRealmProxy.copyOrUpdate(realm, (NFCitemRealmProxy.NFCitemColumnInfo) schema.f_4.a(NFCitem.class), parentProfile, true, cache, setOptions));
                    }
                }

                // All column values are collected before builder.l() is called; the proxy in
                // result was already created from the found row above.
                builder.l();
            } else {
                // The cache is consulted again before a new row is built.
                io.realm.internal.RealmObjectProxy cacheProxy = cache.get(object);
                if (cacheProxy != null) {
                    result = (NFCLogItem) cacheProxy;
                } else {
                    Table table = realm.l.h(NFCLogItem.class);
                    long maxColumnIndex = columnInfo.e;
                    OsSharedRealm sharedRealm = table.f_4;
                    long sharedRealmPtr = sharedRealm.getNativePtr();
                    long tablePtr = table.b;
                    // The builder gets e + 1 slots so that the highest column key fits; with e = 4
                    // it gets 5.
                    long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndex + 1L);
                    io.realm.internal.NativeContext context = sharedRealm.context;
                    setOptions.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

                    long logItemIdColumn = columnInfo.f;
                    Integer logItemID = object.v1();
                    // The four scalar fields are added one by one, with null wherever the boxed
                    // value is null; the link column is left out here and set afterwards through
                    // the proxy.
                    if (logItemID == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, logItemIdColumn);
                    } else {
                        OsObjectBuilder.nativeAddInteger(builderPtr, logItemIdColumn, logItemID.intValue());
                    }

                    long dateOfInsertColumn = columnInfo.g;
                    Date dateOfInsert = object.t();
                    if (dateOfInsert == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, dateOfInsertColumn);
                    } else {
                        OsObjectBuilder.nativeAddDate(builderPtr, dateOfInsertColumn, dateOfInsert.getTime());
                    }

                    long dataActionColumn = columnInfo.h;
                    String dataAction = object.A1();
                    if (dataAction == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, dataActionColumn);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, dataActionColumn, dataAction);
                    }

                    long actionColumn = columnInfo.i;
                    Integer action = object.D1();
                    if (action == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, actionColumn);
                    } else {
                        OsObjectBuilder.nativeAddInteger(builderPtr, actionColumn, action.intValue());
                    }

                    UncheckedRow row;
                    try {
                        // The builder is destroyed in finally, so its native memory is released
                        // whether or not creating the row throws.
                        long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, false, false);
                        row = new UncheckedRow(context, table, rowPtr);
                    } finally {
                        OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                    }

                    // The context gets the realm, the new row and the column info from the schema
                    // before the proxy is built, because B1 reads all of them during construction;
                    // newObjectContext.a() is called right after.
                    io.realm.BaseRealm.RealmObjectContext newObjectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
                    RealmSchema schema = realm.l;
                    schema.a();
                    io.realm.internal.ColumnInfo newColumnInfo = schema.f_4.a(NFCLogItem.class);
                    List<String> excludeFields = Collections.emptyList();
                    newObjectContext.a = realm;
                    newObjectContext.b = row;
                    newObjectContext.c = newColumnInfo;
                    newObjectContext.d = false;
                    newObjectContext.e = excludeFields;
                    NFCLogItemRealmProxy proxy = new NFCLogItemRealmProxy();
                    result = proxy;
                    newObjectContext.a();
                    ((Map) cache).put(object, result);
                    // The proxy is put into cache before parentProfile is resolved, so any later
                    // lookup of object in the same cache during the recursive copy returns this
                    // proxy.
                    NFCitem parentProfile = object.H0();
                    if (parentProfile == null) {
                        proxy.b0(null);
                    } else {
                        NFCitem cachedparentProfile = (NFCitem) cache.get(parentProfile);
                        if (cachedparentProfile != null) {
                            proxy.b0(cachedparentProfile);
                        } else {
                            RealmSchema parentSchema = realm.l;
                            parentSchema.a();
                            // Here update is passed on unchanged, unlike the branch that rewrites
                            // an existing row, which passes true.
                            proxy.b0(NFCitemRealmProxy.copyOrUpdate(realm, (NFCitemRealmProxy.NFCitemColumnInfo) parentSchema.f_4.a(NFCitem.class), parentProfile, update, cache, setOptions));
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * Builds an unmanaged copy of object and passes its parent to
     * NFCitemRealmProxy.createDetachedCopy at depth + 1; a depth above maxDepth returns null. With
     * maxDepth 0, the item is copied at depth 0 and the parent call gets depth 1.
     */
    public static NFCLogItem createDetachedCopy(NFCLogItem object, int depth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        if (depth <= maxDepth) {
            io.realm.internal.RealmObjectProxy.CacheEntry cacheEntry = cache.get(object);
            NFCLogItem unmanagedObject;
            if (cacheEntry == null) {
                unmanagedObject = new NFCLogItem();
                // The entry is stored before any field is copied, so a link chain that reaches
                // object again at a greater depth gets this copy back.
                cache.put(object, new io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>(depth, unmanagedObject));
            } else {
                // An entry made at the same or a smaller depth already covers as many levels, so
                // it is returned as is. An entry made deeper is refilled and its depth lowered:
                // cached at 2 and met again at 1, its parent is now copied at 2 instead of 3.
                if (depth >= cacheEntry.a) {
                    return (NFCLogItem) cacheEntry.b;
                }
                unmanagedObject = (NFCLogItem) cacheEntry.b;
                cacheEntry.a = depth;
            }

            unmanagedObject.k1(object.v1());
            unmanagedObject.s(object.t());
            unmanagedObject.z(object.A1());
            unmanagedObject.U(object.D1());
            unmanagedObject.b0(NFCitemRealmProxy.createDetachedCopy(object.H0(), depth + 1, maxDepth, cache));
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Writes object into the table through native calls, without creating proxies, and returns its
     * row index. A managed object of a realm with the same e.c_3 is not written; its own row index
     * is returned. A null dateOfInsert, dataAction or parentProfile writes nothing to that column.
     */
    public static long insert(Realm realm, NFCLogItem object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy cacheData = (io.realm.internal.RealmObjectProxy) object;
            if (cacheData.O0().c != null && cacheData.O0().c.e.c_3.equals(realm.e.c_3)) {
                return cacheData.O0().b.a();
            }
        }

        Table table = realm.l.h(NFCLogItem.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NFCLogItemColumnInfo columnInfo = (NFCLogItemColumnInfo) schema.f_4.a(NFCLogItem.class);
        long pkColumnIndex = columnInfo.f;
        long rowIndex;
        Integer primaryKeyValue = object.v1();
        if (primaryKeyValue != null) {
            // The row is looked up by logItemID; -1 means none exists, and a row is created with
            // that key.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, (long) object.v1());
        } else {
            rowIndex = -1L;
        }

        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.v1());
        } else {
            Table.r(primaryKeyValue);
        }

        // The row index is cached before any column is written, so a later lookup of the same
        // object in this cache gets this index.
        cache.put(object, rowIndex);
        Date dateOfInsert = object.t();
        if (dateOfInsert != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, dateOfInsert.getTime(), false);
        }

        String dataAction = object.A1();
        if (dataAction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, dataAction, false);
        }

        // action is always written, since D1 returns a plain int.
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, (long) object.D1(), false);
        NFCitem parentProfile = object.H0();
        if (parentProfile != null) {
            // A parent already in cache reuses its row index; otherwise NFCitemRealmProxy.insert
            // writes it and returns the index used for the link.
            Long parentProfileRecord = (Long) cache.get(parentProfile);
            if (parentProfileRecord == null) {
                parentProfileRecord = NFCitemRealmProxy.insert(realm, parentProfile, cache);
            }

            Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, parentProfileRecord.longValue(), false);
        }

        return rowIndex;
    }


    /**
     * Works like insert, except that null dateOfInsert and dataAction are written as null and a null
     * parentProfile clears the link. An existing row therefore ends up matching object in every
     * column.
     */
    public static long insertOrUpdate(Realm realm, NFCLogItem object, Map<RealmModel, Long> cache) {
        // A managed object from this realm is answered with its own row index, and no column is
        // rewritten.
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy cacheData = (io.realm.internal.RealmObjectProxy) object;
            if (cacheData.O0().c != null && cacheData.O0().c.e.c_3.equals(realm.e.c_3)) {
                return cacheData.O0().b.a();
            }
        }

        Table table = realm.l.h(NFCLogItem.class);
        long nativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NFCLogItemColumnInfo columnInfo = (NFCLogItemColumnInfo) schema.f_4.a(NFCLogItem.class);
        long pkColumnIndex = columnInfo.f;
        long rowIndex;
        if (Integer.valueOf(object.v1()) != null) {
            rowIndex = Table.nativeFindFirstInt(nativePtr, pkColumnIndex, (long) object.v1());
        } else {
            rowIndex = -1L;
        }

        // An existing row with the same logItemID is reused and every column below is overwritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.v1());
        }

        // The cache entry is made before any column is written, and the same map is passed into
        // NFCitemRealmProxy.insertOrUpdate below.
        cache.put(object, rowIndex);
        Date dateOfInsert = object.t();
        if (dateOfInsert != null) {
            Table.nativeSetTimestamp(nativePtr, columnInfo.g, rowIndex, dateOfInsert.getTime(), false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.g, rowIndex, false);
        }

        String dataAction = object.A1();
        if (dataAction != null) {
            Table.nativeSetString(nativePtr, columnInfo.h, rowIndex, dataAction, false);
        } else {
            Table.nativeSetNull(nativePtr, columnInfo.h, rowIndex, false);
        }

        Table.nativeSetLong(nativePtr, columnInfo.i, rowIndex, (long) object.D1(), false);
        NFCitem parentProfile = object.H0();
        if (parentProfile != null) {
            Long parentProfileRecord = (Long) cache.get(parentProfile);
            if (parentProfileRecord == null) {
                parentProfileRecord = NFCitemRealmProxy.insertOrUpdate(realm, parentProfile, cache);
            }

            Table.nativeSetLink(nativePtr, columnInfo.j, rowIndex, parentProfileRecord.longValue(), false);
        } else {
            Table.nativeNullifyLink(nativePtr, columnInfo.j, rowIndex);
        }

        return rowIndex;
    }


    /**
     * Applies the insertOrUpdate rules to each object. Objects already in cache are skipped, so duplicates in
     * the iterator are written once. Managed objects from this realm are only recorded with their
     * own row index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The table, its native pointer and the column keys are resolved once, before the loop,
        // and reused for every object.
        Table table = realm.l.h(NFCLogItem.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NFCLogItemColumnInfo columnInfo = (NFCLogItemColumnInfo) schema.f_4.a(NFCLogItem.class);
        long pkColumnIndex = columnInfo.f;

        while (objects.hasNext()) {
            NFCLogItem object = (NFCLogItem) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.RealmObjectProxy) {
                    io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) object;
                    if (proxy.O0().c != null && proxy.O0().c.e.c_3.equals(realm.e.c_3)) {
                        // Only the row index of the managed object is recorded, so later lookups
                        // find it in cache, and no column is written for it.
                        cache.put(object, proxy.O0().b.a());
                        continue;
                    }
                }

                long rowIndex;
                if (Integer.valueOf(object.v1()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, (long) object.v1());
                } else {
                    rowIndex = -1L;
                }

                // An object whose logItemID is not yet stored gets a new row; otherwise its
                // existing row is overwritten below.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.v1());
                }

                cache.put(object, rowIndex);
                Date dateOfInsert = object.t();
                if (dateOfInsert != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, dateOfInsert.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }

                String dataAction = object.A1();
                if (dataAction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, dataAction, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, (long) object.D1(), false);
                NFCitem parentProfile = object.H0();
                if (parentProfile != null) {
                    // The parent's row index comes from cache when present; otherwise
                    // NFCitemRealmProxy.insertOrUpdate writes it with the same cache map.
                    Long parentProfileIndex = (Long) cache.get(parentProfile);
                    if (parentProfileIndex == null) {
                        parentProfileIndex = NFCitemRealmProxy.insertOrUpdate(realm, parentProfile, cache);
                    }

                    Table.nativeSetLink(tableNativePtr, columnInfo.j, rowIndex, parentProfileIndex.longValue(), false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.j, rowIndex);
                }
            }
        }

    }

    @Override
    public int D1() {
        this.j.c.a();
        // action is read as a long from column i and narrowed to int.
        return (int) this.j.b.n(this.i_3.i);
    }

    @Override
    public NFCitem H0() {
        this.j.c.a();
        // An empty link yields null; otherwise the linked row index is read and the NFCitem is
        // fetched from the realm in j.c with an empty exclude list.
        if (this.j.b.f(this.i_3.j)) {
            return null;
        } else {
            ProxyState<NFCLogItem> proxyState = this.j;
            return (NFCitem) proxyState.c.get(NFCitem.class, proxyState.b.l(this.i_3.j), false, Collections.emptyList());
        }
    }

    @Override
    public void U(int action) {
        // When j.a is true, the write goes through the row's table using the row's index, and the
        // setter returns without writing if j.d is false; otherwise it calls j.c.a() and writes to
        // the row directly. The other setters in this class follow the same split.
        if (this.j.a) {
            if (!this.j.d) {
                return;
            }

            io.realm.internal.Row row = this.j.b;
            row.e().o(this.i_3.i, row.a(), (long) action, true);
        } else {
            this.j.c.a();
            this.j.b.s(this.i_3.i, (long) action);
        }
    }

    @Override
    public void b0(NFCitem parentProfile) {
        if (this.j.a) {
            if (!this.j.d) {
                return;
            }

            // j.e is the exclude list taken from the object context in B1; when it names
            // "parentProfile" the link is left untouched, and copyOrUpdate always passes an empty
            // list.
            if (this.j.e.contains("parentProfile")) {
                return;
            }

            // unmanaged objects are copied into the realm first
            if (parentProfile != null && !(parentProfile instanceof io.realm.internal.RealmObjectProxy)) {
                parentProfile = ((Realm) this.j.c).copyToRealm(parentProfile);
            }

            ProxyState<NFCLogItem> proxyState = this.j;
            io.realm.internal.Row row = proxyState.b;
            if (parentProfile == null) {
                row.C(this.i_3.j);
            } else {
                proxyState.a(parentProfile);
                Table table = row.e();
                long columnIndex = this.i_3.j;
                long rowIndex = row.a();
                // The target row index is read from the parent's own proxy state, so parentProfile
                // must be managed by now, which the copyToRealm step above ensures for an
                // unmanaged parent.
                long targetRowIndex = ((io.realm.internal.RealmObjectProxy) parentProfile).O0().b.a();
                table.a();
                Table.nativeSetLink(table.b, columnIndex, rowIndex, targetRowIndex, true);
            }
        } else {
            this.j.c.a();
            if (parentProfile == null) {
                this.j.b.C(this.i_3.j);
            } else {
                this.j.a(parentProfile);
                // In this branch parentProfile is not copied into the realm first; it must already
                // be a RealmObjectProxy, or the cast throws ClassCastException.
                this.j.b.p(this.i_3.j, ((io.realm.internal.RealmObjectProxy) parentProfile).O0().b.a());
            }
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            Class otherClass = other.getClass();
            // Only exact NFCLogItemRealmProxy instances compare equal. Equality needs the same c_3, the same table
            // name and the same row index, and a null name matches only another null.
            if (NFCLogItemRealmProxy.class == otherClass) {
                NFCLogItemRealmProxy otherProxy = (NFCLogItemRealmProxy) other;
                String name = this.j.c.e.c_3;
                String otherName = otherProxy.j.c.e.c_3;
                if (name != null) {
                    if (!name.equals(otherName)) {
                        return false;
                    }
                } else if (otherName != null) {
                    return false;
                }

                name = this.j.b.e().i();
                otherName = otherProxy.j.b.e().i();
                if (name != null) {
                    if (!name.equals(otherName)) {
                        return false;
                    }
                } else if (otherName != null) {
                    return false;
                }

                return this.j.b.a() == otherProxy.j.b.a();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        ProxyState<NFCLogItem> proxyState = this.j;
        String realmPath = proxyState.c.e.c_3;
        String tableName = proxyState.b.e().i();
        long rowIndex = this.j.b.a();
        int tableNameHash = 0;
        int hashCode = realmPath != null ? realmPath.hashCode() : 0;
        if (tableName != null) {
            tableNameHash = tableName.hashCode();
        }

        // XOR with the index shifted right by 32 folds the high half into the low half; row
        // 4294967297 gives 4294967296, which narrows to 0.
        return ((hashCode + 527) * 31 + tableNameHash) * 31 + (int) (rowIndex ^ rowIndex >>> 32);
    }

    /**
     * The primary key of a managed row can't be set: when j.a is false the method calls j.c.a()
     * and then throws RealmException; when j.a is true it does nothing.
     */
    @Override
    public void k1(int logItemID) {
        if (!this.j.a) {
            this.j.c.a();
            throw new RealmException("Primary key field 'logItemID' cannot be changed after object was created.");
        }
    }

    @Override
    public ProxyState<?> O0() {
        return this.j;
    }

    @Override
    public void s(Date dateOfInsert) {
        // dateOfInsert setter: null writes null to column g, and any other date is stored there.
        if (this.j.a) {
            if (!this.j.d) {
                return;
            }

            io.realm.internal.Row row = this.j.b;
            if (dateOfInsert == null) {
                row.e().p(this.i_3.g, row.a(), true);
            } else {
                row.e().n(this.i_3.g, row.a(), dateOfInsert, true);
            }
        } else {
            this.j.c.a();
            if (dateOfInsert == null) {
                this.j.b.g(this.i_3.g);
            } else {
                this.j.b.y(this.i_3.g, dateOfInsert);
            }
        }

    }

    @Override
    public Date t() {
        this.j.c.a();
        // dateOfInsert may be null, so column g is checked with w before u reads the date.
        return this.j.b.w(this.i_3.g) ? null : this.j.b.u(this.i_3.g);
    }

    @Override
    public String toString() {
        // An invalid object yields "Invalid object" without reading any field.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder builder = new StringBuilder("NFCLogItem = proxy[");
            builder.append("{logItemID:");
            builder.append(this.v1());
            builder.append("}");
            builder.append(",");
            builder.append("{dateOfInsert:");
            builder.append(this.t() != null ? this.t() : "null");
            builder.append("}");
            builder.append(",");
            builder.append("{dataAction:");
            builder.append(this.A1() != null ? this.A1() : "null");
            builder.append("}");
            builder.append(",");
            builder.append("{action:");
            builder.append(this.D1());
            builder.append("}");
            builder.append(",");
            builder.append("{parentProfile:");
            // The linked NFCitem is shown only by its class name, so the parent's fields are never
            // formatted.
            builder.append(this.H0() != null ? "NFCitem" : "null");
            builder.append("}");
            builder.append("]");
            return builder.toString();
        }
    }

    @Override
    public int v1() {
        this.j.c.a();
        // logItemID is read as a long from column f and narrowed to int.
        return (int) this.j.b.n(this.i_3.f);
    }

    /**
     * Builds the column keys for this class from the given schema info by looking up each property
     * name.
     */
    public static NFCLogItemColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new NFCLogItemColumnInfo(osSchemaInfo);
    }

    @Override
    public void z(String str) {
        // dataAction setter: null writes null to column h, and any other string is stored there.
        if (this.j.a) {
            if (!this.j.d) {
                return;
            }

            io.realm.internal.Row row = this.j.b;
            if (str == null) {
                row.e().p(this.i_3.h, row.a(), true);
            } else {
                row.e().q(this.i_3.h, row.a(), str, true);
            }
        } else {
            this.j.c.a();
            if (str == null) {
                this.j.b.g(this.i_3.h);
            } else {
                this.j.b.b(this.i_3.h, str);
            }
        }

    }
}
