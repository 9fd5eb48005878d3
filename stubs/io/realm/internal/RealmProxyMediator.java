// Stand-in for the Realm library class io.realm.internal.RealmProxyMediator: the base of the generated
// mediator, which maps each model class to its proxy.
package io.realm.internal;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.RealmModel;
import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {
    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap();

    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    public abstract String getSimpleClassNameImpl(Class<? extends RealmModel> clazz);

    public abstract <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    public abstract <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags);

    public abstract void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects);

    public abstract <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache);

    /** The model class of a proxy class (a proxy extends its model). */
    @SuppressWarnings("unchecked")
    public static Class<? extends RealmModel> getOriginalModelClass(Class<?> clazz) {
        return (Class<? extends RealmModel>) (RealmObjectProxy.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz);
    }

    public String getSimpleClassName(Class<?> clazz) {
        return getSimpleClassNameImpl(getOriginalModelClass(clazz));
    }
}
