package device.store;

import i.a.i0;
import i.a.j_2;

public class CloudUidDefault  implements i0.c {
    public CloudUidDefault(DefaultsProvider context) {
    }

    /**
     * Writes an empty string to cloudUid on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("cloudUid", (""));
    }
}
