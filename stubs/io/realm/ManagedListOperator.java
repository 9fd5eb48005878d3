// Stand-in for the Realm library class io.realm.ManagedListOperator.
package io.realm;

import io.realm.internal.OsList;

public abstract class ManagedListOperator<T> {
    public final OsList b;
    public final io.realm.BaseRealm realm;
    public final Class<T> clazz;

    public ManagedListOperator(io.realm.BaseRealm realm, OsList list, Class<T> clazz) {
        this.realm = realm;
        this.b = list;
        this.clazz = clazz;
    }

    public abstract void f(int index, Object value);

    public abstract Object c(int index);

    public abstract void a(Object value);

    public abstract void d(int index, Object value);

    public abstract void b(Object value);
}
