/*
 * Binds NFCitem objects to rows of the "NFCitem" table. NFCitemColumnInfo resolves the key of each
 * column from the schema. Each proxy instance reads and writes its columns through a realm and a
 * row that B1 takes from the thread-local object context. The static methods write plain objects
 * into a realm: copyOrUpdate feeds a native object builder and returns a bound proxy, while insert
 * and the two insertOrUpdate forms write columns straight through the table pointer and return row
 * indexes. copyOrUpdate (when updating), insert and insertOrUpdate find an existing row by
 * nfcItemID. createDetachedCopy copies a bound object's eight values into a new plain NFCitem, and
 * equals and hashCode identify a proxy by its realm's c_3, its table name and its row.
 */
package io.realm;

import device.store.NFCitem;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Realm proxy for {@link NFCitem} objects.
 */

public class NFCitemRealmProxy extends NFCitem implements io.realm.internal.RealmObjectProxy, NFCitemRealmProxyInterface {

    /**
     * Holds the key of each of the eight NFCitem columns, plus the largest column key, resolved by
     * name from the "NFCitem" object schema. The getters, the setters and the static write methods
     * address every column through these values.
     */
    public static final class NFCitemColumnInfo extends io.realm.internal.ColumnInfo {
        public long nfcItemIDIndex;
        public long nfcItemNameIndex;
        public long nfcItemSSIDIndex;
        public long nfcItempasswordIndex;
        public long nfcDeviceNameIndex;
        public long nfcLoginPasswordIndex;
        public long nfcLoginUserNameIndex;
        public long nfcHexConfigIndex;
        public long maxColumnIndexValue;

        /**
         * The 8 passed to super matches the eight columns resolved below. Each a(...) call is
         * given the same column name twice together with the object schema, and its result is
         * stored in the matching field.
         */
        public NFCitemColumnInfo(OsSchemaInfo schemaInfo) {
            super(8, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NFCitem");
            this.nfcItemIDIndex = a("nfcItemID", "nfcItemID", objectSchemaInfo);
            this.nfcItemNameIndex = a("nfcItemName", "nfcItemName", objectSchemaInfo);
            this.nfcItemSSIDIndex = a("nfcItemSSID", "nfcItemSSID", objectSchemaInfo);
            this.nfcItempasswordIndex = a("nfcItempassword", "nfcItempassword", objectSchemaInfo);
            this.nfcDeviceNameIndex = a("nfcDeviceName", "nfcDeviceName", objectSchemaInfo);
            this.nfcLoginPasswordIndex = a("nfcLoginPassword", "nfcLoginPassword", objectSchemaInfo);
            this.nfcLoginUserNameIndex = a("nfcLoginUserName", "nfcLoginUserName", objectSchemaInfo);
            this.nfcHexConfigIndex = a("nfcHexConfig", "nfcHexConfig", objectSchemaInfo);
            // copyOrUpdate reads this to size its native builder as this value plus one; for
            // example, a largest key of 7 gives a builder with 8 slots.
            this.maxColumnIndexValue = objectSchemaInfo.maxColumnKey();
        }

        @Override
        public final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
            final NFCitemColumnInfo src = (NFCitemColumnInfo) rawSrc;
            final NFCitemColumnInfo dst = (NFCitemColumnInfo) rawDst;
            dst.nfcItemIDIndex = src.nfcItemIDIndex;
            dst.nfcItemNameIndex = src.nfcItemNameIndex;
            dst.nfcItemSSIDIndex = src.nfcItemSSIDIndex;
            dst.nfcItempasswordIndex = src.nfcItempasswordIndex;
            dst.nfcDeviceNameIndex = src.nfcDeviceNameIndex;
            dst.nfcLoginPasswordIndex = src.nfcLoginPasswordIndex;
            dst.nfcLoginUserNameIndex = src.nfcLoginUserNameIndex;
            dst.nfcHexConfigIndex = src.nfcHexConfigIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Assigned once in the static block below and never reassigned; it describes the eight columns
     * with their types.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * This field and proxyState stay null until B1 runs and fills both from the thread-local
     * object context.
     */
    public NFCitemColumnInfo columnInfo;
    public ProxyState<NFCitem> proxyState;

    static {
        // The 8 equals the number of b(...) calls that follow. nfcItemID is the only INTEGER
        // column and the only one declared with true flags. It is the column that setNfcItemID's
        // RealmException names as the primary key and that the lookups in copyOrUpdate and insert
        // search. The seven String columns all share the same three false flags.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NFCitem", 8, 0);
        builder.b("nfcItemID", RealmFieldType.INTEGER, true, true, true);
        builder.b("nfcItemName", RealmFieldType.STRING, false, false, false);
        builder.b("nfcItemSSID", RealmFieldType.STRING, false, false, false);
        builder.b("nfcItempassword", RealmFieldType.STRING, false, false, false);
        builder.b("nfcDeviceName", RealmFieldType.STRING, false, false, false);
        builder.b("nfcLoginPassword", RealmFieldType.STRING, false, false, false);
        builder.b("nfcLoginUserName", RealmFieldType.STRING, false, false, false);
        builder.b("nfcHexConfig", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = builder.c();
    }

    public NFCitemRealmProxy() {
        this.proxyState.b();
    }

    /**
     * Binds this proxy once. If proxyState is already set, it returns at once, so later calls keep
     * the first binding. Otherwise it copies the column info (c), realm (a), row (b) and the d and
     * e values from BaseRealm.objectContext. The caller must therefore fill that context on the
     * same thread before the proxy reaches this method, as copyOrUpdate does.
     */
    @Override
    public void B1() {
        if (this.proxyState != null) {
            return;
        }
        final io.realm.BaseRealm.RealmObjectContext context = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
        this.columnInfo = (NFCitemColumnInfo) context.c;
        this.proxyState = new ProxyState<>(this);
        proxyState.c = context.a;
        proxyState.b = context.b;
        proxyState.d = context.d;
        proxyState.e = context.e;
    }

    /**
     * Calls proxyState.c.a() on the realm first, then reads the bound row at
     * columnInfo.nfcItemIDIndex and narrows the result with an int cast.
     */
    @Override
    public int getNfcItemID() {
        proxyState.c.a();
        return (int) proxyState.b.n(columnInfo.nfcItemIDIndex);
    }

    @Override
    public void setNfcItemID(int value) {
        if (proxyState.a) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.c.a();
        throw new RealmException("Primary key field 'nfcItemID' cannot be changed after object was created.");
    }

    /**
     * Every String getter follows this pattern: the realm call c.a() runs first, then the column
     * is read from the bound row at the key held in columnInfo.
     */
    @Override
    public String getNfcItemName() {
        proxyState.c.a();
        return proxyState.b.o(columnInfo.nfcItemNameIndex);
    }

    /**
     * Chooses one of two modes by proxyState.a. When a is true, nothing is written unless
     * proxyState.d is also true. The write then goes through the row's table e() at the row's a(),
     * with a final true argument: p is used for null and q for text. When a is false, the realm
     * call c.a() comes first, then g is called on the row for null and b for other text.
     * copyOrUpdate fills the context with d set to false.
     */
    @Override
    public void setNfcItemName(String value) {
        if (proxyState.a) {
            if (!proxyState.d) {
                return;
            }
            final io.realm.internal.Row row = proxyState.b;
            if (value == null) {
                row.e().p(columnInfo.nfcItemNameIndex, row.a(), true);
            } else {
                row.e().q(columnInfo.nfcItemNameIndex, row.a(), value, true);
            }
            return;
        }

        proxyState.c.a();
        if (value == null) {
            proxyState.b.g(columnInfo.nfcItemNameIndex);
            return;
        }
        proxyState.b.b(columnInfo.nfcItemNameIndex, value);
    }

    @Override
    public String getNfcItemSSID() {
        proxyState.c.a();
        return proxyState.b.o(columnInfo.nfcItemSSIDIndex);
    }

    /**
     * Same two-mode write as setNfcItemName, keyed by nfcItemSSIDIndex, with the same split of
     * null into p or g and text into q or b.
     */
    @Override
    public void setNfcItemSSID(String value) {
        if (proxyState.a) {
            if (!proxyState.d) {
                return;
            }
            final io.realm.internal.Row row = proxyState.b;
            if (value == null) {
                row.e().p(columnInfo.nfcItemSSIDIndex, row.a(), true);
            } else {
                row.e().q(columnInfo.nfcItemSSIDIndex, row.a(), value, true);
            }
            return;
        }

        proxyState.c.a();
        if (value == null) {
            proxyState.b.g(columnInfo.nfcItemSSIDIndex);
            return;
        }
        proxyState.b.b(columnInfo.nfcItemSSIDIndex, value);
    }

    @Override
    public String getNfcItempassword() {
        proxyState.c.a();
        return proxyState.b.o(columnInfo.nfcItempasswordIndex);
    }

    /**
     * Same pattern again for nfcItempasswordIndex. A change to one String setter's logic has to be
     * repeated in the six others to keep them alike.
     */
    @Override
    public void setNfcItempassword(String value) {
        if (proxyState.a) {
            if (!proxyState.d) {
                return;
            }
            final io.realm.internal.Row row = proxyState.b;
            if (value == null) {
                row.e().p(columnInfo.nfcItempasswordIndex, row.a(), true);
            } else {
                row.e().q(columnInfo.nfcItempasswordIndex, row.a(), value, true);
            }
            return;
        }

        proxyState.c.a();
        if (value == null) {
            proxyState.b.g(columnInfo.nfcItempasswordIndex);
            return;
        }
        proxyState.b.b(columnInfo.nfcItempasswordIndex, value);
    }

    @Override
    public String getNfcDeviceName() {
        proxyState.c.a();
        return proxyState.b.o(columnInfo.nfcDeviceNameIndex);
    }

    /**
     * Same two-mode write for nfcDeviceNameIndex. In the a-true mode, returning when d is false
     * leaves the column untouched, whatever the value.
     */
    @Override
    public void setNfcDeviceName(String value) {
        if (proxyState.a) {
            if (!proxyState.d) {
                return;
            }
            final io.realm.internal.Row row = proxyState.b;
            if (value == null) {
                row.e().p(columnInfo.nfcDeviceNameIndex, row.a(), true);
            } else {
                row.e().q(columnInfo.nfcDeviceNameIndex, row.a(), value, true);
            }
            return;
        }

        proxyState.c.a();
        if (value == null) {
            proxyState.b.g(columnInfo.nfcDeviceNameIndex);
            return;
        }
        proxyState.b.b(columnInfo.nfcDeviceNameIndex, value);
    }

    @Override
    public String getNfcLoginPassword() {
        proxyState.c.a();
        return proxyState.b.o(columnInfo.nfcLoginPasswordIndex);
    }

    /**
     * Same two-mode write, keyed by nfcLoginPasswordIndex.
     */
    @Override
    public void setNfcLoginPassword(String value) {
        if (proxyState.a) {
            if (!proxyState.d) {
                return;
            }
            final io.realm.internal.Row row = proxyState.b;
            if (value == null) {
                row.e().p(columnInfo.nfcLoginPasswordIndex, row.a(), true);
            } else {
                row.e().q(columnInfo.nfcLoginPasswordIndex, row.a(), value, true);
            }
            return;
        }

        proxyState.c.a();
        if (value == null) {
            proxyState.b.g(columnInfo.nfcLoginPasswordIndex);
            return;
        }
        proxyState.b.b(columnInfo.nfcLoginPasswordIndex, value);
    }

    @Override
    public String getNfcLoginUserName() {
        proxyState.c.a();
        return proxyState.b.o(columnInfo.nfcLoginUserNameIndex);
    }

    /**
     * Same two-mode write, keyed by nfcLoginUserNameIndex.
     */
    @Override
    public void setNfcLoginUserName(String value) {
        if (proxyState.a) {
            if (!proxyState.d) {
                return;
            }
            final io.realm.internal.Row row = proxyState.b;
            if (value == null) {
                row.e().p(columnInfo.nfcLoginUserNameIndex, row.a(), true);
            } else {
                row.e().q(columnInfo.nfcLoginUserNameIndex, row.a(), value, true);
            }
            return;
        }

        proxyState.c.a();
        if (value == null) {
            proxyState.b.g(columnInfo.nfcLoginUserNameIndex);
            return;
        }
        proxyState.b.b(columnInfo.nfcLoginUserNameIndex, value);
    }

    /**
     * Last of the eight getters. toString reads all eight through these methods, so each one must
     * work on a valid bound proxy.
     */
    @Override
    public String getNfcHexConfig() {
        proxyState.c.a();
        return proxyState.b.o(columnInfo.nfcHexConfigIndex);
    }

    /**
     * Same two-mode write for nfcHexConfigIndex. A null value reaches the row as a null call (p or
     * g), not as empty text.
     */
    @Override
    public void setNfcHexConfig(String value) {
        if (proxyState.a) {
            if (!proxyState.d) {
                return;
            }
            final io.realm.internal.Row row = proxyState.b;
            if (value == null) {
                row.e().p(columnInfo.nfcHexConfigIndex, row.a(), true);
            } else {
                row.e().q(columnInfo.nfcHexConfigIndex, row.a(), value, true);
            }
            return;
        }

        proxyState.c.a();
        if (value == null) {
            proxyState.b.g(columnInfo.nfcHexConfigIndex);
            return;
        }
        proxyState.b.b(columnInfo.nfcHexConfigIndex, value);
    }

    /**
     * Returns the state that B1 set up. The static write methods read its c (the realm) and b (the
     * row) to tell whether an object is already bound to the target realm.
     */
    @Override
    public ProxyState<?> O0() {
        return proxyState;
    }

    /**
     * Builds a new NFCitemColumnInfo on each call; nothing here keeps the result.
     */
    public static NFCitemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NFCitemColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed NFCitem for object in realm. Checks run in this order: a bound object from
     * another thread throws, and one with the same c_3 is returned unchanged. An object already in
     * cache gets its earlier proxy. Otherwise, with update set and a row holding the same
     * nfcItemID, that row is rewritten; in any other case a new row is created. cache maps each
     * source object to its proxy, so one source object is copied at most once per cache.
     */
    public static NFCitem copyOrUpdate(Realm realm, NFCitemColumnInfo columnInfo, NFCitem object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ImportFlag checkSameValuesFlag = ImportFlag.CHECK_SAME_VALUES_BEFORE_SET;
        // A managed object of another thread is rejected, one of this Realm is returned as it is
        if (object instanceof io.realm.internal.RealmObjectProxy) {
            io.realm.internal.RealmObjectProxy proxy = (io.realm.internal.RealmObjectProxy) object;
            // A proxy whose realm c is null skips both checks below and is copied like a plain
            // object. A bound object from a realm on the same thread with a different c_3 also
            // falls through and gets a new copy here.
            if (proxy.O0().c != null) {
                final io.realm.BaseRealm otherRealm = proxy.O0().c;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.e.c_3.equals(realm.e.c_3)) {
                    return object;
                }
            }
        }
        final io.realm.BaseRealm.RealmObjectContext objectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
        // An object handled earlier with the same cache returns the proxy made then, with no
        // further write.
        io.realm.internal.RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NFCitem) cachedRealmObject;
        } else {
            NFCitem realmObject = null;
            boolean canUpdate = update;
            // With update set, the table is searched for object's nfcItemID. A result of -1 means
            // no row holds it, and canUpdate turns false so the object is created as new. Example:
            // update true and id 7 absent leads to a new row; if id 7 is present, a proxy is bound
            // to that row.
            if (canUpdate) {
                Table table = realm.l.h(NFCitem.class);
                long pkColumnIndex = columnInfo.nfcItemIDIndex;
                long rowIndex = table.b(pkColumnIndex, object.getNfcItemID());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        UncheckedRow row = table.k(rowIndex);
                        List<String> excludeFields = Collections.emptyList();
                        // These fields are set before new NFCitemRealmProxy() because B1 reads its binding from
                        // this context. The finally ensures objectContext.a() runs even when the
                        // constructor throws.
                        objectContext.a = realm;
                        objectContext.b = row;
                        objectContext.c = columnInfo;
                        objectContext.d = false;
                        objectContext.e = excludeFields;
                        realmObject = new NFCitemRealmProxy();
                        ((Map) cache).put(object, realmObject);
                    } finally {
                        objectContext.a();
                    }
                }
            }
            // Runs only when a row with the same id was found. It sends all eight values from
            // object, nulls included, so a field left null on object is written as null over the
            // stored value. The proxy returned is the one bound in the block above; nothing new is
            // bound here.
            if (canUpdate) {
                // Write all fields of the object into the existing row
                Table table = realm.l.h(NFCitem.class);
                long maxColumnIndexValue = columnInfo.maxColumnIndexValue;
                long sharedRealmPtr = table.f_4.getNativePtr();
                long tableNativePtr = table.b;
                long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndexValue + 1L);
                // Whether flags holds CHECK_SAME_VALUES_BEFORE_SET decides the last argument
                // passed to nativeCreateOrUpdate below.
                boolean ignoreSameValues = flags.contains(checkSameValuesFlag);
                long nfcItemIDIndex = columnInfo.nfcItemIDIndex;
                Integer nfcItemID = object.getNfcItemID();
                if (nfcItemID == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, nfcItemIDIndex);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, nfcItemIDIndex, nfcItemID.intValue());
                }
                long nfcItemNameIndex = columnInfo.nfcItemNameIndex;
                String nfcItemName = object.getNfcItemName();
                if (nfcItemName == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, nfcItemNameIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, nfcItemNameIndex, nfcItemName);
                }
                long nfcItemSSIDIndex = columnInfo.nfcItemSSIDIndex;
                String nfcItemSSID = object.getNfcItemSSID();
                if (nfcItemSSID == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, nfcItemSSIDIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, nfcItemSSIDIndex, nfcItemSSID);
                }
                long nfcItempasswordIndex = columnInfo.nfcItempasswordIndex;
                String nfcItempassword = object.getNfcItempassword();
                if (nfcItempassword == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, nfcItempasswordIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, nfcItempasswordIndex, nfcItempassword);
                }
                long nfcDeviceNameIndex = columnInfo.nfcDeviceNameIndex;
                String nfcDeviceName = object.getNfcDeviceName();
                if (nfcDeviceName == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, nfcDeviceNameIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, nfcDeviceNameIndex, nfcDeviceName);
                }
                long nfcLoginPasswordIndex = columnInfo.nfcLoginPasswordIndex;
                String nfcLoginPassword = object.getNfcLoginPassword();
                if (nfcLoginPassword == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, nfcLoginPasswordIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, nfcLoginPasswordIndex, nfcLoginPassword);
                }
                long nfcLoginUserNameIndex = columnInfo.nfcLoginUserNameIndex;
                String nfcLoginUserName = object.getNfcLoginUserName();
                if (nfcLoginUserName == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, nfcLoginUserNameIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, nfcLoginUserNameIndex, nfcLoginUserName);
                }
                long nfcHexConfigIndex = columnInfo.nfcHexConfigIndex;
                String nfcHexConfig = object.getNfcHexConfig();
                if (nfcHexConfig == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, nfcHexConfigIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, nfcHexConfigIndex, nfcHexConfig);
                }
                // The finally destroys the native builder whether nativeCreateOrUpdate returns or
                // throws, so a failed write does not leave it allocated.
                try {
                    OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, ignoreSameValues);
                } finally {
                    OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                }
            } else {
                io.realm.internal.RealmObjectProxy cachedObject = cache.get(object);
                if (cachedObject != null) {
                    realmObject = (NFCitem) cachedObject;
                } else {
                    // Create a new row and a proxy bound to it
                    Table table = realm.l.h(NFCitem.class);
                    long maxColumnIndexValue = columnInfo.maxColumnIndexValue;
                    OsSharedRealm sharedRealm = table.f_4;
                    long sharedRealmPtr = sharedRealm.getNativePtr();
                    long tableNativePtr = table.b;
                    // Sized the same way as in the update branch: the largest column key plus one
                    // slot.
                    long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndexValue + 1L);
                    flags.contains(checkSameValuesFlag);
                    long nfcItemIDIndex = columnInfo.nfcItemIDIndex;
                    Integer nfcItemID = object.getNfcItemID();
                    if (nfcItemID == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, nfcItemIDIndex);
                    } else {
                        OsObjectBuilder.nativeAddInteger(builderPtr, nfcItemIDIndex, nfcItemID.intValue());
                    }
                    long nfcItemNameIndex = columnInfo.nfcItemNameIndex;
                    String nfcItemName = object.getNfcItemName();
                    if (nfcItemName == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, nfcItemNameIndex);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, nfcItemNameIndex, nfcItemName);
                    }
                    long nfcItemSSIDIndex = columnInfo.nfcItemSSIDIndex;
                    String nfcItemSSID = object.getNfcItemSSID();
                    if (nfcItemSSID == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, nfcItemSSIDIndex);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, nfcItemSSIDIndex, nfcItemSSID);
                    }
                    long nfcItempasswordIndex = columnInfo.nfcItempasswordIndex;
                    String nfcItempassword = object.getNfcItempassword();
                    if (nfcItempassword == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, nfcItempasswordIndex);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, nfcItempasswordIndex, nfcItempassword);
                    }
                    long nfcDeviceNameIndex = columnInfo.nfcDeviceNameIndex;
                    String nfcDeviceName = object.getNfcDeviceName();
                    if (nfcDeviceName == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, nfcDeviceNameIndex);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, nfcDeviceNameIndex, nfcDeviceName);
                    }
                    long nfcLoginPasswordIndex = columnInfo.nfcLoginPasswordIndex;
                    String nfcLoginPassword = object.getNfcLoginPassword();
                    if (nfcLoginPassword == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, nfcLoginPasswordIndex);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, nfcLoginPasswordIndex, nfcLoginPassword);
                    }
                    long nfcLoginUserNameIndex = columnInfo.nfcLoginUserNameIndex;
                    String nfcLoginUserName = object.getNfcLoginUserName();
                    if (nfcLoginUserName == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, nfcLoginUserNameIndex);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, nfcLoginUserNameIndex, nfcLoginUserName);
                    }
                    long nfcHexConfigIndex = columnInfo.nfcHexConfigIndex;
                    String nfcHexConfig = object.getNfcHexConfig();
                    if (nfcHexConfig == null) {
                        OsObjectBuilder.nativeAddNull(builderPtr, nfcHexConfigIndex);
                    } else {
                        OsObjectBuilder.nativeAddString(builderPtr, nfcHexConfigIndex, nfcHexConfig);
                    }
                    UncheckedRow row;
                    try {
                        // Unlike the update branch, both flags are false here. The returned
                        // pointer is kept and wrapped in an UncheckedRow tied to the shared
                        // realm's context and this table, and the new proxy is bound to it.
                        long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, false, false);
                        row = new UncheckedRow(sharedRealm.context, table, rowPtr);
                    } finally {
                        OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                    }
                    // The new proxy gets its binding through the same thread-local context as in
                    // the update branch. Its column info comes from the realm's schema rather than
                    // from the columnInfo argument, and objectContext.a() runs after the
                    // constructor returns.
                    final io.realm.BaseRealm.RealmObjectContext newObjectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
                    RealmSchema schema = realm.l;
                    schema.a();
                    io.realm.internal.ColumnInfo newColumnInfo = schema.f_4.a(NFCitem.class);
                    List<String> excludeFields = Collections.emptyList();
                    newObjectContext.a = realm;
                    newObjectContext.b = row;
                    newObjectContext.c = newColumnInfo;
                    newObjectContext.d = false;
                    newObjectContext.e = excludeFields;
                    realmObject = new NFCitemRealmProxy();
                    newObjectContext.a();
                    ((Map) cache).put(object, realmObject);
                }
            }
            // In the update path, this is the proxy bound to the found row; in the create path, it
            // is the proxy bound to the new row, or the one found in cache.
            return realmObject;
        }
    }

    /**
     * Writes object's values into a row through native table calls without making a proxy, and
     * returns that row's index. An object already bound to a realm with the same c_3 is not
     * written; the value of its row's a() is returned in place of a row index.
     */
    public static long insert(Realm realm, NFCitem object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy && ((io.realm.internal.RealmObjectProxy) object).O0().c != null && ((io.realm.internal.RealmObjectProxy) object).O0().c.e.c_3.equals(realm.e.c_3)) {
            return ((io.realm.internal.RealmObjectProxy) object).O0().b.a();
        }
        Table table = realm.l.h(NFCitem.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NFCitemColumnInfo columnInfo = (NFCitemColumnInfo) schema.f_4.a(NFCitem.class);
        long pkColumnIndex = columnInfo.nfcItemIDIndex;
        long rowIndex = -1L;
        // The id is looked up first. If no row holds it (-1), createRowWithPrimaryKey makes a new
        // row and its index is used. If a row is found, its index is kept and Table.r is called
        // with the id. Example: id 4 absent leads to a new row; id 4 present keeps the found
        // index.
        Integer primaryKeyValue = object.getNfcItemID();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getNfcItemID());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getNfcItemID());
        } else {
            Table.r(primaryKeyValue);
        }
        // Records the row index in the caller's cache before any column is written.
        cache.put(object, rowIndex);
        // Only non-null strings are written here, so a null field leaves the column as the row
        // already holds it. insertOrUpdate differs by writing nulls too.
        String realmGet$nfcItemName = object.getNfcItemName();
        if (realmGet$nfcItemName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nfcItemNameIndex, rowIndex, realmGet$nfcItemName, false);
        }
        String realmGet$nfcItemSSID = object.getNfcItemSSID();
        if (realmGet$nfcItemSSID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nfcItemSSIDIndex, rowIndex, realmGet$nfcItemSSID, false);
        }
        String realmGet$nfcItempassword = object.getNfcItempassword();
        if (realmGet$nfcItempassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nfcItempasswordIndex, rowIndex, realmGet$nfcItempassword, false);
        }
        String realmGet$nfcDeviceName = object.getNfcDeviceName();
        if (realmGet$nfcDeviceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nfcDeviceNameIndex, rowIndex, realmGet$nfcDeviceName, false);
        }
        String realmGet$nfcLoginPassword = object.getNfcLoginPassword();
        if (realmGet$nfcLoginPassword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nfcLoginPasswordIndex, rowIndex, realmGet$nfcLoginPassword, false);
        }
        String realmGet$nfcLoginUserName = object.getNfcLoginUserName();
        if (realmGet$nfcLoginUserName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nfcLoginUserNameIndex, rowIndex, realmGet$nfcLoginUserName, false);
        }
        String realmGet$nfcHexConfig = object.getNfcHexConfig();
        if (realmGet$nfcHexConfig != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nfcHexConfigIndex, rowIndex, realmGet$nfcHexConfig, false);
        }
        return rowIndex;
    }

    /**
     * Uses the same lookup as insert, but a found row is reused with no further call. Each of the
     * seven String columns is then written from object as text or null, so the row ends up
     * matching object. Example: a stored row with id 3 and name "A", given an object with id 3 and
     * a null name, ends with a null name.
     */
    public static long insertOrUpdate(Realm realm, NFCitem object, Map<RealmModel, Long> cache) {
        if (object instanceof io.realm.internal.RealmObjectProxy && ((io.realm.internal.RealmObjectProxy) object).O0().c != null && ((io.realm.internal.RealmObjectProxy) object).O0().c.e.c_3.equals(realm.e.c_3)) {
            return ((io.realm.internal.RealmObjectProxy) object).O0().b.a();
        }
        Table table = realm.l.h(NFCitem.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NFCitemColumnInfo columnInfo = (NFCitemColumnInfo) schema.f_4.a(NFCitem.class);
        long pkColumnIndex = columnInfo.nfcItemIDIndex;
        long rowIndex = -1L;
        Integer primaryKeyValue = object.getNfcItemID();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getNfcItemID());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getNfcItemID());
        }
        // Cached before the column writes, as in insert, so the caller can map object to its row.
        cache.put(object, rowIndex);
        String realmGet$nfcItemName = object.getNfcItemName();
        long nfcItemNameIndex = columnInfo.nfcItemNameIndex;
        if (realmGet$nfcItemName != null) {
            Table.nativeSetString(tableNativePtr, nfcItemNameIndex, rowIndex, realmGet$nfcItemName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nfcItemNameIndex, rowIndex, false);
        }
        String realmGet$nfcItemSSID = object.getNfcItemSSID();
        long nfcItemSSIDIndex = columnInfo.nfcItemSSIDIndex;
        if (realmGet$nfcItemSSID != null) {
            Table.nativeSetString(tableNativePtr, nfcItemSSIDIndex, rowIndex, realmGet$nfcItemSSID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nfcItemSSIDIndex, rowIndex, false);
        }
        String realmGet$nfcItempassword = object.getNfcItempassword();
        long nfcItempasswordIndex = columnInfo.nfcItempasswordIndex;
        if (realmGet$nfcItempassword != null) {
            Table.nativeSetString(tableNativePtr, nfcItempasswordIndex, rowIndex, realmGet$nfcItempassword, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nfcItempasswordIndex, rowIndex, false);
        }
        String realmGet$nfcDeviceName = object.getNfcDeviceName();
        long nfcDeviceNameIndex = columnInfo.nfcDeviceNameIndex;
        if (realmGet$nfcDeviceName != null) {
            Table.nativeSetString(tableNativePtr, nfcDeviceNameIndex, rowIndex, realmGet$nfcDeviceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nfcDeviceNameIndex, rowIndex, false);
        }
        String realmGet$nfcLoginPassword = object.getNfcLoginPassword();
        long nfcLoginPasswordIndex = columnInfo.nfcLoginPasswordIndex;
        if (realmGet$nfcLoginPassword != null) {
            Table.nativeSetString(tableNativePtr, nfcLoginPasswordIndex, rowIndex, realmGet$nfcLoginPassword, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nfcLoginPasswordIndex, rowIndex, false);
        }
        String realmGet$nfcLoginUserName = object.getNfcLoginUserName();
        long nfcLoginUserNameIndex = columnInfo.nfcLoginUserNameIndex;
        if (realmGet$nfcLoginUserName != null) {
            Table.nativeSetString(tableNativePtr, nfcLoginUserNameIndex, rowIndex, realmGet$nfcLoginUserName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nfcLoginUserNameIndex, rowIndex, false);
        }
        String realmGet$nfcHexConfig = object.getNfcHexConfig();
        long nfcHexConfigIndex = columnInfo.nfcHexConfigIndex;
        if (realmGet$nfcHexConfig != null) {
            Table.nativeSetString(tableNativePtr, nfcHexConfigIndex, rowIndex, realmGet$nfcHexConfig, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nfcHexConfigIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table, its pointer and the column info are fetched once
     * before the loop and shared by every element. Each element is cast to NFCitem, so an iterator
     * that yields another model type throws ClassCastException.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.l.h(NFCitem.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        NFCitemColumnInfo columnInfo = (NFCitemColumnInfo) schema.f_4.a(NFCitem.class);
        long pkColumnIndex = columnInfo.nfcItemIDIndex;
        NFCitem object = null;
        while (objects.hasNext()) {
            object = (NFCitem) objects.next();
            // An object already in cache is skipped. The same instance listed twice, or written
            // earlier with this cache, is therefore written once.
            if(!cache.containsKey(object)) {
                // An object bound to a realm with the same c_3 only gets its existing row index
                // recorded in cache; none of its columns is written.
                if (object instanceof io.realm.internal.RealmObjectProxy && ((io.realm.internal.RealmObjectProxy) object).O0().c != null && ((io.realm.internal.RealmObjectProxy) object).O0().c.e.c_3.equals(realm.e.c_3)) {
                    cache.put(object, ((io.realm.internal.RealmObjectProxy) object).O0().b.a());
                    continue;
                }
                // From here on, each element is handled exactly like the single-object
                // insertOrUpdate: look up or create the row by id, then write every String column
                // as text or null.
                long rowIndex = -1L;
                Integer primaryKeyValue = object.getNfcItemID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getNfcItemID());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getNfcItemID());
                }
                cache.put(object, rowIndex);
                String realmGet$nfcItemName = object.getNfcItemName();
                long nfcItemNameIndex = columnInfo.nfcItemNameIndex;
                if (realmGet$nfcItemName != null) {
                    Table.nativeSetString(tableNativePtr, nfcItemNameIndex, rowIndex, realmGet$nfcItemName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, nfcItemNameIndex, rowIndex, false);
                }
                String realmGet$nfcItemSSID = object.getNfcItemSSID();
                long nfcItemSSIDIndex = columnInfo.nfcItemSSIDIndex;
                if (realmGet$nfcItemSSID != null) {
                    Table.nativeSetString(tableNativePtr, nfcItemSSIDIndex, rowIndex, realmGet$nfcItemSSID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, nfcItemSSIDIndex, rowIndex, false);
                }
                String realmGet$nfcItempassword = object.getNfcItempassword();
                long nfcItempasswordIndex = columnInfo.nfcItempasswordIndex;
                if (realmGet$nfcItempassword != null) {
                    Table.nativeSetString(tableNativePtr, nfcItempasswordIndex, rowIndex, realmGet$nfcItempassword, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, nfcItempasswordIndex, rowIndex, false);
                }
                String realmGet$nfcDeviceName = object.getNfcDeviceName();
                long nfcDeviceNameIndex = columnInfo.nfcDeviceNameIndex;
                if (realmGet$nfcDeviceName != null) {
                    Table.nativeSetString(tableNativePtr, nfcDeviceNameIndex, rowIndex, realmGet$nfcDeviceName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, nfcDeviceNameIndex, rowIndex, false);
                }
                String realmGet$nfcLoginPassword = object.getNfcLoginPassword();
                long nfcLoginPasswordIndex = columnInfo.nfcLoginPasswordIndex;
                if (realmGet$nfcLoginPassword != null) {
                    Table.nativeSetString(tableNativePtr, nfcLoginPasswordIndex, rowIndex, realmGet$nfcLoginPassword, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, nfcLoginPasswordIndex, rowIndex, false);
                }
                String realmGet$nfcLoginUserName = object.getNfcLoginUserName();
                long nfcLoginUserNameIndex = columnInfo.nfcLoginUserNameIndex;
                if (realmGet$nfcLoginUserName != null) {
                    Table.nativeSetString(tableNativePtr, nfcLoginUserNameIndex, rowIndex, realmGet$nfcLoginUserName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, nfcLoginUserNameIndex, rowIndex, false);
                }
                String realmGet$nfcHexConfig = object.getNfcHexConfig();
                long nfcHexConfigIndex = columnInfo.nfcHexConfigIndex;
                if (realmGet$nfcHexConfig != null) {
                    Table.nativeSetString(tableNativePtr, nfcHexConfigIndex, rowIndex, realmGet$nfcHexConfig, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, nfcHexConfigIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns a plain NFCitem holding the eight values read from realmObject. cache maps each
     * source to its copy and to the depth at which it was reached. Example: with maxDepth 0,
     * currentDepth 0 makes a copy, while currentDepth 1 returns null. A null realmObject also
     * returns null.
     */
    public static NFCitem createDetachedCopy(NFCitem realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached.
        io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
        NFCitem unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (NFCitem) cachedObject.b;
            } else {
                unmanagedObject = (NFCitem) cachedObject.b;
                // The recorded depth is lowered, then execution falls through to copy the fields
                // again into the same instance, so anyone already holding that copy sees the
                // refreshed values.
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new NFCitem();
            // Cache the unmanaged object before its fields are copied.
            cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheEntry<>(currentDepth, unmanagedObject));
        }

        // Each value is read through realmObject's getters, so for a bound proxy the reads go
        // through its row, and the copy holds the values as they were at that moment.
        unmanagedObject.setNfcItemID(realmObject.getNfcItemID());
        unmanagedObject.setNfcItemName(realmObject.getNfcItemName());
        unmanagedObject.setNfcItemSSID(realmObject.getNfcItemSSID());
        unmanagedObject.setNfcItempassword(realmObject.getNfcItempassword());
        unmanagedObject.setNfcDeviceName(realmObject.getNfcDeviceName());
        unmanagedObject.setNfcLoginPassword(realmObject.getNfcLoginPassword());
        unmanagedObject.setNfcLoginUserName(realmObject.getNfcLoginUserName());
        unmanagedObject.setNfcHexConfig(realmObject.getNfcHexConfig());
        return unmanagedObject;
    }

    /**
     * Builds text such as "NFCitem = proxy[{nfcItemID:5},{nfcItemName:null},...]", with the eight
     * fields in schema order. A null field shows as the word null.
     */
    @Override
    public String toString() {
        // When RealmObject.isValid returns false, no getter is called and only the fixed text is returned.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NFCitem = proxy[");
        stringBuilder.append("{nfcItemID:");
        stringBuilder.append(getNfcItemID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nfcItemName:");
        // A non-null field's getter is called twice, once for the null test and once for the
        // appended value.
        stringBuilder.append(getNfcItemName() != null ? getNfcItemName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nfcItemSSID:");
        stringBuilder.append(getNfcItemSSID() != null ? getNfcItemSSID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nfcItempassword:");
        stringBuilder.append(getNfcItempassword() != null ? getNfcItempassword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nfcDeviceName:");
        stringBuilder.append(getNfcDeviceName() != null ? getNfcDeviceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nfcLoginPassword:");
        stringBuilder.append(getNfcLoginPassword() != null ? getNfcLoginPassword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nfcLoginUserName:");
        stringBuilder.append(getNfcLoginUserName() != null ? getNfcLoginUserName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nfcHexConfig:");
        stringBuilder.append(getNfcHexConfig() != null ? getNfcHexConfig() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm's c_3, the table name and the row index, starting at 17 and multiplying
     * by 31 at each step; a null part adds 0. The long row index is folded into an int by XOR of
     * its high and low halves. For example, 5 gives 5, and 4294967297 gives 4294967297 XOR 1 =
     * 4294967296, which casts to 0. These are the same three parts equals compares, so equal
     * proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c.e.c_3;
        String tableName = proxyState.b.e().i();
        long rowIndex = proxyState.b.a();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality holds only between NFCitemRealmProxy instances, because the exact class must match;
     * a plain NFCitem or any subclass is never equal to a proxy. Two distinct proxies are equal
     * when their c_3, table name and row index all match. Two null c_3 values, or two null table
     * names, count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || NFCitemRealmProxy.class != o.getClass()) {
            return false;
        }

        NFCitemRealmProxy aNFCitem = (NFCitemRealmProxy)o;

        String path = proxyState.c.e.c_3;
        String otherPath = aNFCitem.proxyState.c.e.c_3;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b.e().i();
        String otherTableName = aNFCitem.proxyState.b.e().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the row index from each proxy's row a() must match.
        if (proxyState.b.a() != aNFCitem.proxyState.b.a()) return false;

        return true;
    }

}
