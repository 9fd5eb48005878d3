// Stand-in for the Realm library class io.realm.RealmObject: the base of the model classes.
package i.a;

import i.a.d1.n;

public abstract class g0 implements f0 {
    /** isValid: false only for a managed object whose row is gone. */
    public static boolean H1(f0 object) {
        if (object instanceof n) {
            x<?> state = ((n) object).O0();
            return state.b != null && state.b.isValid();
        }
        return object != null;
    }

    /** deleteFromRealm */
    public void G1() {
        if (!(this instanceof n)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        x<?> state = ((n) this).O0();
        state.c.a();
        state.b.e().remove(state.b.a());
    }

    public void deleteFromRealm() {
        G1();
    }
}
