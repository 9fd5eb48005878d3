/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name shouldShowGroup
 * and the default true.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class ShouldShowGroupDefault  implements RealmObjectSchema.Function {
    public ShouldShowGroupDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("shouldShowGroup", (true));
    }
}
