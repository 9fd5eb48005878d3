package device.store;

import i.a.i0;
import i.a.j_2;

public class CloudCommunicationFallback  implements i0.c {
    public CloudCommunicationFallback(DefaultsProvider context) {
    }

    /**
     * Writes the same key and value as CloudAvailabilityDefault.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("cloudCommunicationAvailable", (false));
    }
}
