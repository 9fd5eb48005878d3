package device.store;

import i.a.i0;
import i.a.j_2;

public class DeltaWhDefault  implements i0.c {
    public DeltaWhDefault(DefaultsProvider context) {
    }

    /**
     * Writes an empty string to deltaWh on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("deltaWh", (""));
    }
}
