package io.realm;

import app.credentials.CloudCredentialsProxy;
import app.credentials.SystemSettingsRealmProxy;
import device.store.Device;
import device.store.DeviceOutput;
import device.store.EnergyRecord;
import device.store.MeasurementRecord;
import device.store.NetioDeviceRecord;
import device.store.NetioType;
import device.store.OutputRecord;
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

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new LinkedHashMap<>();
        infoMap.put(Device.class, v0.B);
        infoMap.put(DeviceOutput.class, x0.v);
        infoMap.put(NetioType.class, z0.k);
        infoMap.put(NetioDeviceRecord.class, r0.expectedObjectSchemaInfo);
        infoMap.put(EnergyRecord.class, p0.k);
        infoMap.put(MeasurementRecord.class, CloudCredentialsProxy.expectedObjectSchemaInfo);
        infoMap.put(OutputRecord.class, SystemSettingsRealmProxy.SCHEMA_INFO);
        return infoMap;
    }

    @Override
    public io.realm.internal.ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        if (clazz.equals(Device.class)) {
            return v0.J1(schemaInfo);
        }
        if (clazz.equals(DeviceOutput.class)) {
            return x0.L1(schemaInfo);
        }
        if (clazz.equals(NetioType.class)) {
            return z0.J1(schemaInfo);
        }
        if (clazz.equals(NetioDeviceRecord.class)) {
            return r0.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(EnergyRecord.class)) {
            return p0.J1(schemaInfo);
        }
        if (clazz.equals(MeasurementRecord.class)) {
            return CloudCredentialsProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(OutputRecord.class)) {
            return SystemSettingsRealmProxy.createColumnInfo(schemaInfo);
        }
        throw notPartOfSchema(clazz);
    }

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
        if (clazz.equals(NetioDeviceRecord.class)) {
            return "NFCitem";
        }
        if (clazz.equals(EnergyRecord.class)) {
            return "NFCLogItem";
        }
        if (clazz.equals(MeasurementRecord.class)) {
            return "NetioCloudCredentials";
        }
        if (clazz.equals(OutputRecord.class)) {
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
        io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        try {
            objectContext.a = (io.realm.BaseRealm) baseRealm;
            objectContext.b = row;
            objectContext.c = columnInfo;
            objectContext.d = acceptDefaultValue;
            objectContext.e = excludeFields;
            if (clazz.equals(Device.class)) {
                return clazz.cast(new v0());
            }
            if (clazz.equals(DeviceOutput.class)) {
                return clazz.cast(new x0());
            }
            if (clazz.equals(NetioType.class)) {
                return clazz.cast(new z0());
            }
            if (clazz.equals(NetioDeviceRecord.class)) {
                return clazz.cast(new r0());
            }
            if (clazz.equals(EnergyRecord.class)) {
                return clazz.cast(new p0());
            }
            if (clazz.equals(MeasurementRecord.class)) {
                return clazz.cast(new CloudCredentialsProxy());
            }
            if (clazz.equals(OutputRecord.class)) {
                return clazz.cast(new SystemSettingsRealmProxy());
            }
            throw notPartOfSchema(clazz);
        } finally {
            objectContext.a();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Class<E> clazz = (Class<E>) getOriginalModelClass(object.getClass());
        RealmSchema schema = realm.l;
        schema.a();
        if (clazz.equals(Device.class)) {
            return clazz.cast(v0.I1(realm, (v0.a) schema.f_4.a(Device.class), (Device) object, update, cache, flags));
        }
        if (clazz.equals(DeviceOutput.class)) {
            return clazz.cast(x0.K1(realm, (x0.a) schema.f_4.a(DeviceOutput.class), (DeviceOutput) object, update, cache, flags));
        }
        if (clazz.equals(NetioType.class)) {
            return clazz.cast(z0.I1(realm, (z0.a) schema.f_4.a(NetioType.class), (NetioType) object, update, cache, flags));
        }
        if (clazz.equals(NetioDeviceRecord.class)) {
            return clazz.cast(r0.copyOrUpdate(realm, (r0.NfcItemColumnInfo) schema.f_4.a(NetioDeviceRecord.class), (NetioDeviceRecord) object, update, cache, flags));
        }
        if (clazz.equals(EnergyRecord.class)) {
            return clazz.cast(p0.I1(realm, (p0.a) schema.f_4.a(EnergyRecord.class), (EnergyRecord) object, update, cache, flags));
        }
        if (clazz.equals(MeasurementRecord.class)) {
            return clazz.cast(CloudCredentialsProxy.copyOrUpdate(realm, (CloudCredentialsProxy.CredentialsColumnInfo) schema.f_4.a(MeasurementRecord.class), (MeasurementRecord) object, update, cache, flags));
        }
        if (clazz.equals(OutputRecord.class)) {
            return clazz.cast(SystemSettingsRealmProxy.copyOrUpdate(realm, (SystemSettingsRealmProxy.SystemSettingsColumnInfo) schema.f_4.a(OutputRecord.class), (OutputRecord) object, update, cache, flags));
        }
        throw notPartOfSchema(clazz);
    }

    /**
     * Writes the first object with the proxy's insertOrUpdate and the rest with its iterator form;
     * all objects must be of the first one's class.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = iterator.next();
        Class<? extends RealmModel> clazz = getOriginalModelClass(object.getClass());
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (clazz.equals(Device.class)) {
            v0.M1(realm, (Device) object, cache);
            v0.N1(realm, iterator, cache);
        } else if (clazz.equals(DeviceOutput.class)) {
            x0.O1(realm, (DeviceOutput) object, cache);
            x0.P1(realm, iterator, cache);
        } else if (clazz.equals(NetioType.class)) {
            z0.M1(realm, (NetioType) object, cache);
            z0.N1(realm, iterator, cache);
        } else if (clazz.equals(NetioDeviceRecord.class)) {
            r0.insertOrUpdate(realm, (NetioDeviceRecord) object, cache);
            r0.insertOrUpdate(realm, iterator, cache);
        } else if (clazz.equals(EnergyRecord.class)) {
            p0.M1(realm, (EnergyRecord) object, cache);
            p0.N1(realm, iterator, cache);
        } else if (clazz.equals(MeasurementRecord.class)) {
            CloudCredentialsProxy.insertOrUpdate(realm, (MeasurementRecord) object, cache);
            CloudCredentialsProxy.insertOrUpdate(realm, iterator, cache);
        } else if (clazz.equals(OutputRecord.class)) {
            SystemSettingsRealmProxy.insertOrUpdate(realm, (OutputRecord) object, cache);
            SystemSettingsRealmProxy.insertList(realm, iterator, cache);
        } else {
            throw notPartOfSchema(clazz);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        Class<E> clazz = (Class<E>) getOriginalModelClass(realmObject.getClass());
        if (clazz.equals(Device.class)) {
            return clazz.cast(v0.K1((Device) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DeviceOutput.class)) {
            return clazz.cast(x0.M1((DeviceOutput) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NetioType.class)) {
            return clazz.cast(z0.K1((NetioType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NetioDeviceRecord.class)) {
            return clazz.cast(r0.createDetachedCopy((NetioDeviceRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(EnergyRecord.class)) {
            return clazz.cast(p0.K1((EnergyRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MeasurementRecord.class)) {
            return clazz.cast(CloudCredentialsProxy.createDetachedCopy((MeasurementRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OutputRecord.class)) {
            return clazz.cast(SystemSettingsRealmProxy.createDetachedCopy((OutputRecord) realmObject, 0, maxDepth, cache));
        }
        throw notPartOfSchema(clazz);
    }

    private static IllegalArgumentException notPartOfSchema(Class<?> clazz) {
        return new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }
}
