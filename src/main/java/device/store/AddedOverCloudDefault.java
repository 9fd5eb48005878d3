package device.store;

import app.credentials.i0;
import app.credentials.j_2;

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
