package device.store;

import i.a.i0;
import i.a.j_2;

public class CloudAvailabilityDefault implements i0.c {
    public CloudAvailabilityDefault(DefaultsProvider context) {
    }

    /**
     * Writes false to cloudCommunicationAvailable on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("cloudCommunicationAvailable", false);
    }
}
