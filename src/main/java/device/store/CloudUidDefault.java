/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name cloudUid and an
 * empty string.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class CloudUidDefault  implements RealmObjectSchema.Function {
    public CloudUidDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("cloudUid", (""));
    }
}
