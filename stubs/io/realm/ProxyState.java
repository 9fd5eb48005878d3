// Stand-in for the Realm library class io.realm.ProxyState: the row and realm behind a managed object.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.List;

public class ProxyState<E> {
    /** underConstruction */
    public boolean a = true;
    public Row b;
    public BaseRealm c;
    /** acceptDefaultValue */
    public boolean d;
    public List<String> e;

    public ProxyState(E model) {
    }

    /** setConstructionFinished */
    public void b() {
        a = false;
        e = null;
    }

    /** checkValidObject: a linked object must be a live managed object of the same realm. */
    public void a(Object value) {
        if (!(value instanceof RealmObjectProxy) || !RealmObject.isValid((RealmModel) value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (!((RealmObjectProxy) value).O0().c.e.c_3.equals(c.e.c_3)) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }
}
