/*
 * Binds the SystemSettings model to its Realm table. The nested column-info class resolves the
 * seven column indexes by name from the opened schema, and the proxy's getters and setters pass
 * those indexes to the row held in its ProxyState. A proxy takes its realm, row and column info
 * from the per-thread RealmObjectContext, which copyOrUpdate fills just before constructing it.
 * The static helpers describe the expected schema, copy a managed object out to a plain
 * SystemSettings up to a depth limit, insert or upsert rows by the primary key id, and copy an
 * unmanaged object in. equals and hashCode identify a proxy by realm path, table name and row
 * value.
 */
package app.credentials;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import device.store.SystemSettings;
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
 * Extends the model so a managed object can be used wherever SystemSettings is expected; the
 * insert methods cast objects to SystemSettingsInterface to read their values.
 */
public class SystemSettingsRealmProxy extends SystemSettings
        implements RealmObjectProxy, SystemSettingsInterface {
    /**
     * Maps each SystemSettings field to its column index in the opened Realm. Indexes are looked
     * up by field name, so they follow the stored schema rather than the declaration order here.
     */
    public static final class SystemSettingsColumnInfo extends ColumnInfo {
        /**
         * Highest column key of the table; copyOrUpdate sizes its native builder as this value
         * plus one.
         */
        public long maxColumnIndexValue;
        public long idIndex;
        public long passwordIndex;
        public long autoStartIndex;
        public long immersiveModeIndex;
        public long simpleControlModeIndex;
        public long ntpServerIndex;
        public long longTouchforControlIndex;


        public SystemSettingsColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 7 matches the seven columns resolved below and the seven properties
            // declared in createExpectedObjectSchemaInfo; adding a field means changing all three.
            super(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SystemSettings");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.passwordIndex = a("password", "password", objectSchemaInfo);
            this.autoStartIndex = a("autoStart", "autoStart", objectSchemaInfo);
            this.immersiveModeIndex = a("immersiveMode", "immersiveMode", objectSchemaInfo);
            this.simpleControlModeIndex = a("simpleControlMode",
                    "simpleControlMode", objectSchemaInfo);
            this.ntpServerIndex = a("ntpServer", "ntpServer", objectSchemaInfo);
            this.longTouchforControlIndex = a("longTouchforControl",
                    "longTouchforControl", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.maxColumnKey();
        }

        /**
         * Copies every index from another instance of this class, including maxColumnIndexValue so
         * builder sizing stays in step. Either cast throws ClassCastException if an argument is a
         * different ColumnInfo type.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final SystemSettingsRealmProxy.SystemSettingsColumnInfo source =
                    (SystemSettingsRealmProxy.SystemSettingsColumnInfo) src;
            final SystemSettingsRealmProxy.SystemSettingsColumnInfo destination =
                    (SystemSettingsRealmProxy.SystemSettingsColumnInfo) dst;
            destination.idIndex = source.idIndex;
            destination.passwordIndex = source.passwordIndex;
            destination.autoStartIndex = source.autoStartIndex;
            destination.immersiveModeIndex = source.immersiveModeIndex;
            destination.simpleControlModeIndex = source.simpleControlModeIndex;
            destination.ntpServerIndex = source.ntpServerIndex;
            destination.longTouchforControlIndex = source.longTouchforControlIndex;

            destination.maxColumnIndexValue = source.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and describes the table this proxy expects to find.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = createExpectedObjectSchemaInfo();

    /**
     * Assigned from the thread's object context in B1; every getter and setter takes its column
     * indexes from here.
     */
    public SystemSettingsRealmProxy.SystemSettingsColumnInfo columnInfo;
    /**
     * Null until B1 runs. B1 returns early once it is set, so later calls keep the first context's
     * values.
     */
    public ProxyState<SystemSettings> proxyState;

    public SystemSettingsRealmProxy() {
        proxyState.b();
    }

    /**
     * Reads the per-thread RealmObjectContext that copyOrUpdate fills immediately before
     * constructing a proxy, so it only yields the right realm and row while that context is still
     * populated.
     */
    @Override
    public void B1() {
        if (proxyState != null) {
            return;
        }
        final io.realm.BaseRealm.RealmObjectContext context = io.realm.BaseRealm.objectContext.get();
        columnInfo = (SystemSettingsRealmProxy.SystemSettingsColumnInfo) context.c;
        proxyState = new ProxyState<SystemSettings>(this);
        // c receives the owning realm, b the row, and d and e the flag and exclude list, matching
        // what copyOrUpdate writes into context.a, b, d and e.
        proxyState.c = context.a;
        proxyState.b = context.b;
        proxyState.d = context.d;
        proxyState.e = context.e;
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        // Every getter first calls a() on the owning realm held in proxyState.c before reading the
        // row; the value read here is narrowed to int with a cast.
        proxyState.c.a();
        return (int) proxyState.b.n(columnInfo.idIndex);
    }

    /**
     * Returns silently when proxyState.a is set; otherwise it always throws, because id is the
     * primary key and the row already exists.
     */
    @Override
    @SuppressWarnings("cast")
    public void setId(int value) {
        if (proxyState.a) return;
        // Primary Key
        proxyState.c.a();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String getPassword() {
        proxyState.c.a();
        return proxyState.b.o(columnInfo.passwordIndex);
    }

    /**
     * Has two write paths. When proxyState.a is set, the write goes through the row's table with a
     * trailing true, and happens only when proxyState.d is also set; otherwise the row is written
     * directly after the realm check. In both paths null takes its own call because password is
     * the only String column.
     */
    @Override
    public void setPassword(String value) {
        if (proxyState.a) {
            if (!proxyState.d)
                return;

            if (value == null) {
                proxyState.b.e().p(columnInfo.passwordIndex, proxyState.b.a(), true);
                return;
            }
            proxyState.b.e().q(columnInfo.passwordIndex, proxyState.b.a(), value, true);
            return;
        }

        proxyState.c.a();
        if (value == null) {
            //Set to null
            proxyState.b.g(columnInfo.passwordIndex);
            return;
        }
        proxyState.b.b(columnInfo.passwordIndex, value);
    }

    @Override
    public boolean getAutoStart() {
        proxyState.c.a();
        return proxyState.b.k(columnInfo.autoStartIndex);
    }

    /**
     * Follows the same two paths as setPassword, but a boolean has no null case, so each path
     * makes a single call.
     */
    @Override
    public void setAutoStart(boolean value) {
        if (proxyState.a) {
            if (!proxyState.d) return;
            proxyState.b.e().m(columnInfo.autoStartIndex,
                    proxyState.b.a(), value, true);
            return;
        }
        proxyState.c.a();
        proxyState.b.i(columnInfo.autoStartIndex, value);
    }

    @Override
    public boolean getImmersiveMode() {
        proxyState.c.a();
        return proxyState.b.k(columnInfo.immersiveModeIndex);
    }

    @Override
    public void setImmersiveMode(boolean value) {
        // Same pattern as setAutoStart, using immersiveModeIndex.
        if (proxyState.a) {
            if (!proxyState.d) return;
            proxyState.b.e().m(columnInfo.immersiveModeIndex,
                    proxyState.b.a(), value, true);
            return;
        }
        proxyState.c.a();
        proxyState.b.i(columnInfo.immersiveModeIndex, value);
    }

    @Override
    public boolean getSimpleControlMode() {
        proxyState.c.a();
        return proxyState.b.k(columnInfo.simpleControlModeIndex);
    }

    @Override
    public void setSimpleControlMode(boolean value) {
        if (proxyState.a) {
            if (!proxyState.d) return;
            proxyState.b.e().m(columnInfo.simpleControlModeIndex,
                    proxyState.b.a(), value, true);
            return;
        }
        proxyState.c.a();
        proxyState.b.i(columnInfo.simpleControlModeIndex, value);
    }

    @Override
    public boolean getNtpServer() {
        proxyState.c.a();
        return proxyState.b.k(columnInfo.ntpServerIndex);
    }

    @Override
    public void setNtpServer(boolean value) {
        if (proxyState.a) {
            if (!proxyState.d) return;
            proxyState.b.e().m(columnInfo.ntpServerIndex,
                    proxyState.b.a(), value, true);
            return;
        }
        proxyState.c.a();
        proxyState.b.i(columnInfo.ntpServerIndex, value);
    }

    @Override
    public boolean getLongTouchforControl() {
        proxyState.c.a();
        return proxyState.b.k(columnInfo.longTouchforControlIndex);
    }

    @Override
    public void setLongTouchforControl(boolean value) {
        if (proxyState.a) {
            if (!proxyState.d) return;
            proxyState.b.e().m(columnInfo.longTouchforControlIndex,
                    proxyState.b.a(), value, true);
            return;
        }
        proxyState.c.a();
        proxyState.b.i(columnInfo.longTouchforControlIndex, value);
    }


    /**
     * Exposes the ProxyState. insert, insertOrUpdate, insertList and copyOrUpdate call it to test
     * whether an object already belongs to a realm and to get its row.
     */
    @Override
    public ProxyState<?> O0() {
        return proxyState;
    }

    /**
     * The seven property declarations must stay in step with SystemSettingsColumnInfo and with the
     * fields the migration creates for SystemSettings. id corresponds to the primary-key column
     * created there.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SystemSettings", 7, 0);
        builder.b("id", RealmFieldType.INTEGER, true, true, true);
        builder.b("password", RealmFieldType.STRING, false, false, false);
        builder.b("autoStart", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("immersiveMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("simpleControlMode", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("ntpServer", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("longTouchforControl", RealmFieldType.BOOLEAN, false, false, true);
        return builder.c();
    }


    public static SystemSettingsRealmProxy.SystemSettingsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SystemSettingsRealmProxy.SystemSettingsColumnInfo(schemaInfo);
    }

    /**
     * Returns null once currentDepth exceeds maxDepth. The cache maps each managed object to the
     * depth and plain copy already made, so a repeated object yields the same copy. Example: an
     * object cached at depth 2 and met again at depth 1 reuses that copy, lowers its depth to 1
     * and rewrites its fields; met again at depth 3 it is returned unchanged.
     */
    public static SystemSettings createDetachedCopy(SystemSettings realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        if (currentDepth > maxDepth) {
            return null;
        }
        RealmObjectProxy.CacheEntry<RealmModel> entry = cache.get(realmObject);
        SystemSettings returnValue;
        if (entry == null) {
            // Create a new object and add it to the cache.
            returnValue = new SystemSettings();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, returnValue));
        } else {
            // Reuse the cached object, or take it over at the lower depth.
            if (currentDepth >= entry.a) {
                return (SystemSettings) entry.b;
            }
            returnValue = (SystemSettings) entry.b;
            entry.a = currentDepth;
        }
        // The copy is a plain SystemSettings, not a proxy, so the throwing setId of this class is
        // not involved.
        returnValue.setId(realmObject.getId());
        returnValue.setPassword(realmObject.getPassword());
        returnValue.setAutoStart(realmObject.getAutoStart());
        returnValue.setImmersiveMode(realmObject.getImmersiveMode());
        returnValue.setSimpleControlMode(realmObject.getSimpleControlMode());
        returnValue.setNtpServer(realmObject.getNtpServer());
        returnValue.setLongTouchforControl(realmObject.getLongTouchforControl());
        return returnValue;
    }

    /**
     * An object whose realm has the same e.c_3 as this realm is not inserted again; the value from
     * its ProxyState row is returned instead.
     */
    public static long insert(Realm realm, SystemSettings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).O0().c != null && ((RealmObjectProxy) object).O0().c.e.c_3.equals(realm.e.c_3)) {
            return ((RealmObjectProxy) object).O0().b.a();
        }
        Table table = realm.l.h(SystemSettings.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        SystemSettingsRealmProxy.SystemSettingsColumnInfo columnInfo = (SystemSettingsRealmProxy.SystemSettingsColumnInfo) schema.f_4.a(SystemSettings.class);
        long idIndex = columnInfo.idIndex;
        // getId returns int, so value is an autoboxed Integer and is never null, and the lookup
        // below always runs.
        Number value = object.getId();

        // -1 is the value tested below to mean that no row holds this id.
        long primaryKeyValue = -1;
        if (value != null) {
            primaryKeyValue = Table.nativeFindFirstInt(tableNativePtr, idIndex, object.getId());
        }
        // A row that already holds this id takes the Table.r branch; only a missing id creates a
        // new row keyed by id.
        if (primaryKeyValue != -1) {
            Table.r(value);
        } else {
            primaryKeyValue = OsObject.createRowWithPrimaryKey(table, idIndex, object.getId());
        }
        // insertList skips any object that is already a key in such a cache.
        cache.put(object, primaryKeyValue);
        String realmGet$password = ((SystemSettingsInterface) object).getPassword();
        // A null password writes nothing, leaving the column as it was; insertOrUpdate writes null
        // explicitly instead.
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, primaryKeyValue, realmGet$password, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoStartIndex, primaryKeyValue, ((SystemSettingsInterface) object).getAutoStart(), false);

        Table.nativeSetBoolean(tableNativePtr, columnInfo.immersiveModeIndex, primaryKeyValue, ((SystemSettingsInterface) object).getImmersiveMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.simpleControlModeIndex, primaryKeyValue, ((SystemSettingsInterface) object).getSimpleControlMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.ntpServerIndex, primaryKeyValue, ((SystemSettingsInterface) object).getNtpServer(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.longTouchforControlIndex, primaryKeyValue, ((SystemSettingsInterface) object).getLongTouchforControl(), false);

        return primaryKeyValue;
    }

    /**
     * Uses the same lookup as insert, but an existing row with this id is overwritten instead of
     * going to Table.r. Example: upserting two objects with id 1 leaves one row holding the second
     * object's values.
     */
    public static long insertOrUpdate(Realm realm, SystemSettings object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).O0().c != null && ((RealmObjectProxy) object).O0().c.e.c_3.equals(realm.e.c_3)) {
            return ((RealmObjectProxy) object).O0().b.a();
        }
        Table table = realm.l.h(SystemSettings.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        SystemSettingsRealmProxy.SystemSettingsColumnInfo columnInfo = (SystemSettingsRealmProxy.SystemSettingsColumnInfo) schema.f_4.a(SystemSettings.class);
        long idIndex = columnInfo.idIndex;
        Number value = object.getId();

        long primaryKeyValue = -1;
        if (value != null) {
            primaryKeyValue = Table.nativeFindFirstInt(tableNativePtr, idIndex, object.getId());
        }
        if (primaryKeyValue == -1) {
            primaryKeyValue = OsObject.createRowWithPrimaryKey(table, idIndex, object.getId());
        }
        cache.put(object, primaryKeyValue);
        String realmGet$password = ((SystemSettingsInterface) object).getPassword();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, primaryKeyValue, realmGet$password, false);
        } else {
            // Null is written explicitly so an update clears a password stored earlier.
            Table.nativeSetNull(tableNativePtr, columnInfo.passwordIndex, primaryKeyValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoStartIndex, primaryKeyValue, ((SystemSettingsInterface) object).getAutoStart(), false);

        Table.nativeSetBoolean(tableNativePtr, columnInfo.immersiveModeIndex, primaryKeyValue, ((SystemSettingsInterface) object).getImmersiveMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.simpleControlModeIndex, primaryKeyValue, ((SystemSettingsInterface) object).getSimpleControlMode(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.ntpServerIndex, primaryKeyValue, ((SystemSettingsInterface) object).getNtpServer(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.longTouchforControlIndex, primaryKeyValue, ((SystemSettingsInterface) object).getLongTouchforControl(), false);

        return primaryKeyValue;
    }

    /**
     * Batch form of insertOrUpdate: the table, column info and primary-key index are resolved
     * once, then each object is upserted by id. Objects already in cache are skipped, and objects
     * managed by a realm with the same path are only recorded in cache with their row value.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.l.h(SystemSettings.class);
        long tableNativePtr = table.b;
        RealmSchema schema = realm.l;
        schema.a();
        SystemSettingsRealmProxy.SystemSettingsColumnInfo columnInfo = (SystemSettingsRealmProxy.SystemSettingsColumnInfo) schema.f_4.a(SystemSettings.class);
        long idIndex = columnInfo.idIndex;
        SystemSettings object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields anything other than a
            // SystemSettings.
            object = (SystemSettings) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).O0().c != null && ((RealmObjectProxy) object).O0().c.e.c_3.equals(realm.e.c_3)) {
                    cache.put(object, ((RealmObjectProxy) object).O0().b.a());
                    continue;
                }
                Number value = object.getId();
                long primaryKeyValue = -1;
                if (value != null) {
                    primaryKeyValue = Table.nativeFindFirstInt(tableNativePtr, idIndex, object.getId());
                }
                if (primaryKeyValue == -1) {
                    primaryKeyValue = OsObject.createRowWithPrimaryKey(table, idIndex, object.getId());
                }
                cache.put(object, primaryKeyValue);
                String realmGet$password = ((SystemSettingsInterface) object).getPassword();
                if (realmGet$password != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.passwordIndex, primaryKeyValue, realmGet$password, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.passwordIndex, primaryKeyValue, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.autoStartIndex, primaryKeyValue, ((SystemSettingsInterface) object).getAutoStart(), false);

                Table.nativeSetBoolean(tableNativePtr, columnInfo.immersiveModeIndex, primaryKeyValue, ((SystemSettingsInterface) object).getImmersiveMode(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.simpleControlModeIndex, primaryKeyValue, ((SystemSettingsInterface) object).getSimpleControlMode(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.ntpServerIndex, primaryKeyValue, ((SystemSettingsInterface) object).getNtpServer(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.longTouchforControlIndex, primaryKeyValue, ((SystemSettingsInterface) object).getLongTouchforControl(), false);


            }
        }
    }

    /**
     * Objects managed on another thread are rejected with IllegalArgumentException, objects
     * already in a realm with the same path are returned unchanged, and objects already in cache
     * return their cached proxy. With update true the row is looked up by id; if none exists the
     * method falls back to creating a new row, so update only overwrites when the id is already
     * present.
     */
    public static SystemSettings copyOrUpdate(Realm realm, SystemSettingsRealmProxy.SystemSettingsColumnInfo columnInfo, SystemSettings object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.O0().c != null) {
                io.realm.BaseRealm otherRealm = proxy.O0().c;
                // The thread check comes before the path check, so an object from the same Realm
                // file opened on another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.e.c_3.equals(realm.e.c_3)) {
                    return object;
                }
            }
        }

        io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SystemSettings) cachedRealmObject;
        }

        SystemSettings realmObject = null;
        if (update) {
            Table table = realm.l.h(SystemSettings.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The result is compared with Table.NO_MATCH to decide between binding a proxy to the
            // existing row and switching to the create path.
            long rowIndex = table.b(pkColumnIndex, object.getId());
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled just before the proxy constructor runs so that B1 can pick
                // up realm, row and column info; finally calls objectContext.a() even if
                // construction throws.
                try {
                    UncheckedRow row = table.k(rowIndex);
                    List<String> excludeFields = Collections.<String>emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObject = new SystemSettingsRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                // No row holds this id, so update is cleared and the create branch below runs
                // instead.
                update = false;
            }
        }

        if (update) {
            // Write all fields of the given object into the existing row
            Table table = realm.l.h(SystemSettings.class);
            long maxColumnIndexValue = columnInfo.maxColumnIndexValue;
            long sharedRealmPtr = table.f_4.getNativePtr();
            long tableNativePtr = table.b;
            // The builder holds one slot per column key, hence the plus one: a maxColumnIndexValue
            // of 6 gives 7 slots.
            long builderPtr = OsObjectBuilder.nativeCreateBuilder(maxColumnIndexValue + 1L);
            // Passed as the last argument of nativeCreateOrUpdate when the ImportFlag is present
            // in flags.
            boolean ignoreSameValues = flags.contains(ImportFlag.CHECK_SAME_VALUES_BEFORE_SET);

            long idIndex = columnInfo.idIndex;
            // The int and boolean getters are boxed into Integer and Boolean here, so none of
            // these null checks is taken; only password can actually be null.
            Integer id = object.getId();
            if (id == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, idIndex);
            } else {
                OsObjectBuilder.nativeAddInteger(builderPtr, idIndex, id.intValue());
            }
            long passwordIndex = columnInfo.passwordIndex;
            String password = object.getPassword();
            if (password == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, passwordIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, passwordIndex, password);
            }
            long autoStartIndex = columnInfo.autoStartIndex;
            Boolean autoStart = object.getAutoStart();
            if (autoStart == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, autoStartIndex);
            } else {
                OsObjectBuilder.nativeAddBoolean(builderPtr, autoStartIndex, autoStart);
            }
            long immersiveModeIndex = columnInfo.immersiveModeIndex;
            Boolean immersiveMode = object.getImmersiveMode();
            if (immersiveMode == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, immersiveModeIndex);
            } else {
                OsObjectBuilder.nativeAddBoolean(builderPtr, immersiveModeIndex, immersiveMode);
            }
            long simpleControlModeIndex = columnInfo.simpleControlModeIndex;
            Boolean simpleControlMode = object.getSimpleControlMode();
            if (simpleControlMode == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, simpleControlModeIndex);
            } else {
                OsObjectBuilder.nativeAddBoolean(builderPtr, simpleControlModeIndex, simpleControlMode);
            }
            long ntpServerIndex = columnInfo.ntpServerIndex;
            Boolean ntpServer = object.getNtpServer();
            if (ntpServer == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, ntpServerIndex);
            } else {
                OsObjectBuilder.nativeAddBoolean(builderPtr, ntpServerIndex, ntpServer);
            }
            long longTouchforControlIndex = columnInfo.longTouchforControlIndex;
            Boolean longTouchforControl = object.getLongTouchforControl();
            if (longTouchforControl == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, longTouchforControlIndex);
            } else {
                OsObjectBuilder.nativeAddBoolean(builderPtr, longTouchforControlIndex, longTouchforControl);
            }
            // The builder is native memory and is destroyed in finally even if the write throws.
            try {
                OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tableNativePtr, builderPtr, true, ignoreSameValues);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builderPtr);
            }
        } else {
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (SystemSettings) cachedCopy;
            } else {
                Table table = realm.l.h(SystemSettings.class);
                // Values are placed in OsObjectBuilder by column index, and the UncheckedRow from
                // builder.k() is the row the new proxy is bound to.
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
                // Add all non-"object reference" fields
                builder.c(columnInfo.idIndex, object.getId());
                builder.g(columnInfo.passwordIndex, object.getPassword());
                builder.a(columnInfo.autoStartIndex, object.getAutoStart());
                builder.a(columnInfo.immersiveModeIndex, object.getImmersiveMode());
                builder.a(columnInfo.simpleControlModeIndex, object.getSimpleControlMode());
                builder.a(columnInfo.ntpServerIndex, object.getNtpServer());
                builder.a(columnInfo.longTouchforControlIndex, object.getLongTouchforControl());

                UncheckedRow unmanagedRow = builder.k();

                io.realm.BaseRealm.RealmObjectContext copyContext = io.realm.BaseRealm.objectContext.get();

                RealmSchema schema = realm.l;
                schema.a();
                // Column info is fetched from the realm's schema here, while the update branch
                // uses the columnInfo argument.
                final ColumnInfo targetColumnInfo = schema.f_4.a(SystemSettings.class);
                final List<String> excludeFields = Collections.<String>emptyList();

                copyContext.a = realm;
                copyContext.b = unmanagedRow;
                copyContext.c = targetColumnInfo;
                copyContext.d = false;
                copyContext.e = excludeFields;
                realmObject = new SystemSettingsRealmProxy();
                copyContext.a();
                // Finally add to cache
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }

        return realmObject;
    }

    /**
     * Returns "Invalid object" without reading any column when RealmObject.isValid fails;
     * otherwise lists each field in braces, writing a null password as the text null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SystemSettings = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{password:");
        stringBuilder.append(getPassword() != null ? getPassword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{autoStart:");
        stringBuilder.append(getAutoStart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{immersiveMode:");
        stringBuilder.append(getImmersiveMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{simpleControlMode:");
        stringBuilder.append(getSimpleControlMode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ntpServer:");
        stringBuilder.append(getNtpServer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longTouchforControl:");
        stringBuilder.append(getLongTouchforControl());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name and row value with the usual 17 and 31 scheme, folding the
     * long row to an int by XOR of its high and low halves. Example: a null path and a null table
     * name with row 5 give 31 × 17 = 527, then 31 × 527 = 16337, then 31 × 16337 + 5 = 506452.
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
     * Two proxies are equal only when they share realm path, table name and row value, the same
     * fields hashCode uses, so equal proxies always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact class must match, so a subclass or a plain SystemSettings is never equal to a
        // proxy.
        if (SystemSettingsRealmProxy.class != o.getClass()) return false;

        SystemSettingsRealmProxy aOutputRecord = (SystemSettingsRealmProxy) o;


        // A null path on both sides counts as a match; a null path on only one side does not.
        String path = proxyState.c.e.c_3;
        String otherPath = aOutputRecord.proxyState.c.e.c_3;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b.e().i();
        String otherTableName = aOutputRecord.proxyState.b.e().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        return proxyState.b.a() == aOutputRecord.proxyState.b.a();
    }
}
