/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name serialNumberNetio
 * and an empty string.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class SerialNumberDefault  implements RealmObjectSchema.Function {
    public SerialNumberDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("serialNumberNetio", (""));
    }
}
