/*
 * RealmObjectSchema.Function whose apply hands K1 of each object
 * localCommunicationLongTermAvailable and true.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class LocalLongTermDefault  implements RealmObjectSchema.Function {
    public LocalLongTermDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("localCommunicationLongTermAvailable", (true));
    }
}
