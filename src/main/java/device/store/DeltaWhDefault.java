/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name deltaWh and an
 * empty string.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class DeltaWhDefault  implements RealmObjectSchema.Function {
    public DeltaWhDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("deltaWh", (""));
    }
}
