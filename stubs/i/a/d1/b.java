// Stand-in for the Realm library class io.realm.internal.ColumnIndices: the column info of each model class.
package i.a.d1;

import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmProxyMediator;

import java.util.HashMap;
import java.util.Map;

public final class b {
    private final OsSharedRealm sharedRealm;
    private final Map<Class<?>, c> infos = new HashMap<>();

    public b(OsSharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    public synchronized c a(Class<?> clazz) {
        Class<?> model = RealmProxyMediator.getOriginalModelClass(clazz);
        c info = infos.get(model);
        if (info == null) {
            info = sharedRealm.mediator.createColumnInfo(RealmProxyMediator.getOriginalModelClass(clazz), new OsSchemaInfo(sharedRealm));
            infos.put(model, info);
        }
        return info;
    }
}
