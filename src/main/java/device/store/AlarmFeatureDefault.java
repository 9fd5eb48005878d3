/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name featureAlarm and
 * the default false.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class AlarmFeatureDefault implements RealmObjectSchema.Function {
    public AlarmFeatureDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("featureAlarm", (false));
    }
}
