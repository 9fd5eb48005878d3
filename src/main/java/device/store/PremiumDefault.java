package device.store;

import i.a.i0;
import i.a.j_2;

public class PremiumDefault implements i0.c {
    public PremiumDefault(DefaultsProvider context) {
    }

    /**
     * Writes false to premium on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("premium", (false));
    }
}
