package device.store;

import app.credentials.i0;
import app.credentials.j_2;

public class LocalLongTermDefault  implements i0.c {
    public LocalLongTermDefault(DefaultsProvider context) {
    }

    /**
     * Writes true to localCommunicationLongTermAvailable on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("localCommunicationLongTermAvailable", (true));
    }
}
