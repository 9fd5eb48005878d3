/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name featureEnergy and
 * the default false.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class EnergyFeatureDefault    implements RealmObjectSchema.Function {
    public EnergyFeatureDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("featureEnergy", (false));
    }
}
