package device.store;

import i.a.i0;
import i.a.j_2;

public class PermissionDefault  implements i0.c {
    public PermissionDefault(DefaultsProvider context) {
    }

    /**
     * Writes an empty string to permission on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("permission", (""));
    }
}
