/*
 * Routes each generic Realm operation to the proxy class of one of seven model classes. It lists
 * their schemas, builds column info, names tables, creates managed objects, copies or upserts
 * objects, and makes detached copies. Every method tests the class against the same seven
 * candidates in the same order and throws the IllegalArgumentException from notPartOfSchema when
 * none matches. copyOrUpdate, insertOrUpdate and createDetachedCopy first map the runtime class
 * back with getOriginalModelClass. newInstance passes data to the proxy constructors through the
 * thread-local object context.
 */
package io.realm;

import app.credentials.CloudCredentialsProxy;
import app.credentials.SystemSettingsRealmProxy;
import device.store.Device;
import device.store.DeviceOutput;
import device.store.NFCLogItem;
import device.store.NetioCloudCredentials;
import device.store.NFCitem;
import device.store.NetioType;
import device.store.SystemSettings;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps each model class to its table and to the proxy that stores it: schema, column info,
 * copyOrUpdate, insertOrUpdate, detached copy and new managed objects.
 */
public class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * LinkedHashMap keeps insertion order, so a caller iterating the map sees the seven classes in
     * the order put here. NFCitem is included, which the parentProfile link in
     * NFCLogItemRealmProxy.k names as its target class.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new LinkedHashMap<>();
        infoMap.put(Device.class, NetioDeviceRealmProxy.B);
        infoMap.put(DeviceOutput.class, NetioOutputRealmProxy.v);
        infoMap.put(NetioType.class, NetioTypeRealmProxy.k);
        infoMap.put(NFCitem.class, NFCitemRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(NFCLogItem.class, NFCLogItemRealmProxy.k);
        infoMap.put(NetioCloudCredentials.class, CloudCredentialsProxy.expectedObjectSchemaInfo);
        infoMap.put(SystemSettings.class, SystemSettingsRealmProxy.SCHEMA_INFO);
        return infoMap;
    }

    /**
     * For NFCLogItem this yields an NFCLogItemColumnInfo, whose constructor looks up five columns
     * by name in the NFCLogItem schema. A class outside the seven falls through to the throw at
     * the end.
     */
    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        if (clazz.equals(Device.class)) {
            return NetioDeviceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(DeviceOutput.class)) {
            return NetioOutputRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NetioType.class)) {
            return NetioTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NFCitem.class)) {
            return NFCitemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NFCLogItem.class)) {
            return NFCLogItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NetioCloudCredentials.class)) {
            return CloudCredentialsProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SystemSettings.class)) {
            return SystemSettingsRealmProxy.createColumnInfo(schemaInfo);
        }
        throw notPartOfSchema(clazz);
    }

    /**
     * The returned names are table names, not Java class names: Device maps to NetioDevice and
     * DeviceOutput to NetioOutput. NFCLogItem matches the name that NFCLogItemColumnInfo looks up.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        if (clazz.equals(Device.class)) {
            return "NetioDevice";
        }
        if (clazz.equals(DeviceOutput.class)) {
            return "NetioOutput";
        }
        if (clazz.equals(NetioType.class)) {
            return "NetioType";
        }
        if (clazz.equals(NFCitem.class)) {
            return "NFCitem";
        }
        if (clazz.equals(NFCLogItem.class)) {
            return "NFCLogItem";
        }
        if (clazz.equals(NetioCloudCredentials.class)) {
            return "NetioCloudCredentials";
        }
        if (clazz.equals(SystemSettings.class)) {
            return "SystemSettings";
        }
        throw notPartOfSchema(clazz);
    }

    /**
     * Creates the proxy of a row. The proxy takes realm, row and column info from the object
     * context while it is constructed, so the context is filled first and cleared afterwards.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // objectContext comes from a thread-local, so values set here are seen only by
        // constructors running on this thread.
        io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        try {
            // NFCLogItemRealmProxy's B1 copies a, b, d and e into its ProxyState and c into its
            // column info while the object is constructed, so all five must be set before new
            // runs.
            objectContext.a = (io.realm.BaseRealm) baseRealm;
            objectContext.b = row;
            objectContext.c = columnInfo;
            objectContext.d = acceptDefaultValue;
            objectContext.e = excludeFields;
            if (clazz.equals(Device.class)) {
                return clazz.cast(new NetioDeviceRealmProxy());
            }
            if (clazz.equals(DeviceOutput.class)) {
                return clazz.cast(new NetioOutputRealmProxy());
            }
            if (clazz.equals(NetioType.class)) {
                return clazz.cast(new NetioTypeRealmProxy());
            }
            if (clazz.equals(NFCitem.class)) {
                return clazz.cast(new NFCitemRealmProxy());
            }
            if (clazz.equals(NFCLogItem.class)) {
                return clazz.cast(new NFCLogItemRealmProxy());
            }
            if (clazz.equals(NetioCloudCredentials.class)) {
                return clazz.cast(new CloudCredentialsProxy());
            }
            if (clazz.equals(SystemSettings.class)) {
                return clazz.cast(new SystemSettingsRealmProxy());
            }
            throw notPartOfSchema(clazz);
        } finally {
            // objectContext.a() runs in finally, so it also runs when the class is unknown or a
            // proxy constructor throws.
            objectContext.a();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // getOriginalModelClass turns a proxy's runtime class back into its model class, so a
        // managed NFCLogItemRealmProxy dispatches to the NFCLogItem branch.
        Class<E> clazz = (Class<E>) getOriginalModelClass(object.getClass());
        RealmSchema schema = realm.l;
        // schema.a() runs once here, before any branch reads schema.f_4.
        schema.a();
        if (clazz.equals(Device.class)) {
            return clazz.cast(NetioDeviceRealmProxy.copyOrUpdate(realm, (NetioDeviceRealmProxy.NetioDeviceColumnInfo) schema.f_4.a(Device.class), (Device) object, update, cache, flags));
        }
        if (clazz.equals(DeviceOutput.class)) {
            return clazz.cast(NetioOutputRealmProxy.copyOrUpdate(realm, (NetioOutputRealmProxy.NetioOutputColumnInfo) schema.f_4.a(DeviceOutput.class), (DeviceOutput) object, update, cache, flags));
        }
        if (clazz.equals(NetioType.class)) {
            return clazz.cast(NetioTypeRealmProxy.copyOrUpdate(realm, (NetioTypeRealmProxy.NetioTypeColumnInfo) schema.f_4.a(NetioType.class), (NetioType) object, update, cache, flags));
        }
        if (clazz.equals(NFCitem.class)) {
            return clazz.cast(NFCitemRealmProxy.copyOrUpdate(realm, (NFCitemRealmProxy.NFCitemColumnInfo) schema.f_4.a(NFCitem.class), (NFCitem) object, update, cache, flags));
        }
        // For NFCLogItem, update decides whether an existing row with the same logItemID is
        // reused. A linked parentProfile that is not yet in cache is copied through
        // NFCitemRealmProxy.copyOrUpdate with the same cache.
        if (clazz.equals(NFCLogItem.class)) {
            return clazz.cast(NFCLogItemRealmProxy.copyOrUpdate(realm, (NFCLogItemRealmProxy.NFCLogItemColumnInfo) schema.f_4.a(NFCLogItem.class), (NFCLogItem) object, update, cache, flags));
        }
        if (clazz.equals(NetioCloudCredentials.class)) {
            return clazz.cast(CloudCredentialsProxy.copyOrUpdate(realm, (CloudCredentialsProxy.CredentialsColumnInfo) schema.f_4.a(NetioCloudCredentials.class), (NetioCloudCredentials) object, update, cache, flags));
        }
        if (clazz.equals(SystemSettings.class)) {
            return clazz.cast(SystemSettingsRealmProxy.copyOrUpdate(realm, (SystemSettingsRealmProxy.SystemSettingsColumnInfo) schema.f_4.a(SystemSettings.class), (SystemSettings) object, update, cache, flags));
        }
        throw notPartOfSchema(clazz);
    }

    /**
     * Writes the first object with the proxy's insertOrUpdate and the rest with its iterator form;
     * all objects must be of the first one's class.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // iterator.next() on an empty collection throws NoSuchElementException, so at least one
        // object must be passed.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = iterator.next();
        Class<? extends RealmModel> clazz = getOriginalModelClass(object.getClass());
        // The cache is sized to the collection and shared by both calls in a branch. An object met
        // twice, or an NFCitem linked from several log items, therefore gets one row index.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (clazz.equals(Device.class)) {
            NetioDeviceRealmProxy.insertOrUpdate(realm, (Device) object, cache);
            // The iterator has already yielded the first object, so the second call sees only the
            // rest. In the NFCLogItem branch each remaining object is cast to NFCLogItem, so an
            // object of another class fails with ClassCastException.
            NetioDeviceRealmProxy.insertOrUpdate(realm, iterator, cache);
        } else if (clazz.equals(DeviceOutput.class)) {
            NetioOutputRealmProxy.insertOrUpdate(realm, (DeviceOutput) object, cache);
            NetioOutputRealmProxy.insertOrUpdate(realm, iterator, cache);
        } else if (clazz.equals(NetioType.class)) {
            NetioTypeRealmProxy.insertOrUpdate(realm, (NetioType) object, cache);
            NetioTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
        } else if (clazz.equals(NFCitem.class)) {
            NFCitemRealmProxy.insertOrUpdate(realm, (NFCitem) object, cache);
            NFCitemRealmProxy.insertOrUpdate(realm, iterator, cache);
        } else if (clazz.equals(NFCLogItem.class)) {
            NFCLogItemRealmProxy.insertOrUpdate(realm, (NFCLogItem) object, cache);
            NFCLogItemRealmProxy.insertOrUpdate(realm, iterator, cache);
        } else if (clazz.equals(NetioCloudCredentials.class)) {
            CloudCredentialsProxy.insertOrUpdate(realm, (NetioCloudCredentials) object, cache);
            CloudCredentialsProxy.insertOrUpdate(realm, iterator, cache);
        } else if (clazz.equals(SystemSettings.class)) {
            SystemSettingsRealmProxy.insertOrUpdate(realm, (SystemSettings) object, cache);
            // This branch writes the remaining objects with insertList instead of an iterator form
            // of insertOrUpdate.
            SystemSettingsRealmProxy.insertList(realm, iterator, cache);
        } else {
            throw notPartOfSchema(clazz);
        }
    }

    /**
     * Every copy starts at depth 0. In the NFCLogItem branch, a negative maxDepth makes depth 0
     * already exceed it, so the result is null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        Class<E> clazz = (Class<E>) getOriginalModelClass(realmObject.getClass());
        if (clazz.equals(Device.class)) {
            return clazz.cast(NetioDeviceRealmProxy.createDetachedCopy((Device) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DeviceOutput.class)) {
            return clazz.cast(NetioOutputRealmProxy.createDetachedCopy((DeviceOutput) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NetioType.class)) {
            return clazz.cast(NetioTypeRealmProxy.createDetachedCopy((NetioType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NFCitem.class)) {
            return clazz.cast(NFCitemRealmProxy.createDetachedCopy((NFCitem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NFCLogItem.class)) {
            return clazz.cast(NFCLogItemRealmProxy.createDetachedCopy((NFCLogItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NetioCloudCredentials.class)) {
            return clazz.cast(CloudCredentialsProxy.createDetachedCopy((NetioCloudCredentials) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SystemSettings.class)) {
            return clazz.cast(SystemSettingsRealmProxy.createDetachedCopy((SystemSettings) realmObject, 0, maxDepth, cache));
        }
        throw notPartOfSchema(clazz);
    }

    /**
     * The exception is returned rather than thrown, so each caller writes throw itself and every
     * branch visibly ends there.
     */
    private static IllegalArgumentException notPartOfSchema(Class<?> clazz) {
        return new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }
}
