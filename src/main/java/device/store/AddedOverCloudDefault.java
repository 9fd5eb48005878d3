/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name addedOverCloud and
 * the default false.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class AddedOverCloudDefault  implements RealmObjectSchema.Function {
    public AddedOverCloudDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("addedOverCloud", (false));
    }
}
