package device.store;

import i.a.i0;
import i.a.j_2;

public class SerialNumberDefault  implements i0.c {
    public SerialNumberDefault(DefaultsProvider context) {
    }

    /**
     * Writes an empty string to serialNumberNetio on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("serialNumberNetio", (""));
    }
}
