/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name premium and false.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class PremiumDefault implements RealmObjectSchema.Function {
    public PremiumDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("premium", (false));
    }
}
