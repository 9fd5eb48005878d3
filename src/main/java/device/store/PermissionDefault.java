/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name permission and an
 * empty string.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class PermissionDefault  implements RealmObjectSchema.Function {
    public PermissionDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("permission", (""));
    }
}
