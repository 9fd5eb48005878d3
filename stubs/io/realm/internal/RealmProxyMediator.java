// Stand-in for the Realm library class io.realm.internal.RealmProxyMediator: the base of the generated
// mediator, which maps each model class to its proxy.
package io.realm.internal;

import i.a.d1.c;
import i.a.d1.n;
import i.a.d1.p;
import i.a.f0;
import i.a.o;
import i.a.y;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {
    public abstract Map<Class<? extends f0>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap();

    public abstract c createColumnInfo(Class<? extends f0> clazz, OsSchemaInfo schemaInfo);

    public abstract String getSimpleClassNameImpl(Class<? extends f0> clazz);

    public abstract <E extends f0> E newInstance(Class<E> clazz, Object baseRealm, p row, c columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    public abstract <E extends f0> E copyOrUpdate(y realm, E object, boolean update, Map<f0, n> cache, Set<o> flags);

    public abstract void insertOrUpdate(y realm, Collection<? extends f0> objects);

    public abstract <E extends f0> E createDetachedCopy(E realmObject, int maxDepth, Map<f0, n.a<f0>> cache);

    /** The model class of a proxy class (a proxy extends its model). */
    @SuppressWarnings("unchecked")
    public static Class<? extends f0> getOriginalModelClass(Class<?> clazz) {
        return (Class<? extends f0>) (n.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz);
    }

    public String getSimpleClassName(Class<?> clazz) {
        return getSimpleClassNameImpl(getOriginalModelClass(clazz));
    }
}
