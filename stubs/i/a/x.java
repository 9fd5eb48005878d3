// Stand-in for the Realm library class io.realm.ProxyState: the row and realm behind a managed object.
package i.a;

import i.a.d1.n;
import i.a.d1.p;

import java.util.List;

public class x<E> {
    /** underConstruction */
    public boolean a = true;
    public p b;
    public i.a.a c;
    /** acceptDefaultValue */
    public boolean d;
    public List<String> e;

    public x(E model) {
    }

    /** setConstructionFinished */
    public void b() {
        a = false;
        e = null;
    }

    /** checkValidObject: a linked object must be a live managed object of the same realm. */
    public void a(Object value) {
        if (!(value instanceof n) || !g0.H1((f0) value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (!((n) value).O0().c.e.c_3.equals(c.e.c_3)) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }
}
