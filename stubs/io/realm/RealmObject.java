// Stand-in for the Realm library class io.realm.RealmObject: the base of the model classes.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {
    /** False only for a managed object whose row is gone. */
    public static boolean isValid(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).O0();
            return state.b != null && state.b.isValid();
        }
        return object != null;
    }

    public void deleteFromRealm() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> state = ((RealmObjectProxy) this).O0();
        state.c.a();
        state.b.e().remove(state.b.a());
    }
}
