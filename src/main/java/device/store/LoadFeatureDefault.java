/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name featureLoad and
 * the default false.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class LoadFeatureDefault    implements RealmObjectSchema.Function {
    public LoadFeatureDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("featureLoad", (false));
    }
}
