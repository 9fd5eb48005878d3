/*
 * RealmObjectSchema.Function whose apply hands K1 of each object cloudCommunicationAvailable and
 * false, the same call as CloudCommunicationFallback.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class CloudAvailabilityDefault implements RealmObjectSchema.Function {
    public CloudAvailabilityDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("cloudCommunicationAvailable", false);
    }
}
