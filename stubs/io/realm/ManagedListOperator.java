// Stand-in for the Realm library class io.realm.ManagedListOperator.
package io.realm;

import io.realm.internal.OsList;

public abstract class ManagedListOperator<T> {
    public final OsList osList;
    public final BaseRealm realm;
    public final Class<T> clazz;

    public ManagedListOperator(BaseRealm realm, OsList list, Class<T> clazz) {
        this.realm = realm;
        this.osList = list;
        this.clazz = clazz;
    }

    public abstract void setValue(int index, Object value);

    public abstract Object get(int index);

    public abstract void appendValue(Object value);

    public abstract void insertValue(int index, Object value);

    public abstract void checkValidValue(Object value);
}
