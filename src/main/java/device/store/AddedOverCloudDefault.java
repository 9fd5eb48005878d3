package device.store;

import i.a.i0;
import i.a.j_2;

public class AddedOverCloudDefault  implements i0.c {
    public AddedOverCloudDefault(DefaultsProvider context) {
    }

    /**
     * Writes false to addedOverCloud on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("addedOverCloud", (false));
    }
}
