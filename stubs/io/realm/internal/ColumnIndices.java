// Stand-in for the Realm library class io.realm.internal.ColumnIndices: the column info of each model class.
package io.realm.internal;

import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmProxyMediator;

import java.util.HashMap;
import java.util.Map;

public final class ColumnIndices {
    private final OsSharedRealm sharedRealm;
    private final Map<Class<?>, ColumnInfo> infos = new HashMap<>();

    public ColumnIndices(OsSharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    public synchronized ColumnInfo a(Class<?> clazz) {
        Class<?> model = RealmProxyMediator.getOriginalModelClass(clazz);
        ColumnInfo info = infos.get(model);
        if (info == null) {
            info = sharedRealm.mediator.createColumnInfo(RealmProxyMediator.getOriginalModelClass(clazz), new OsSchemaInfo(sharedRealm));
            infos.put(model, info);
        }
        return info;
    }
}
