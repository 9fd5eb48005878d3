package device.store;

import i.a.i0;
import i.a.j_2;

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
