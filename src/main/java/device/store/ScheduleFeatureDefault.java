/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name featureSchedule
 * and the default false.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class ScheduleFeatureDefault   implements RealmObjectSchema.Function {
    public ScheduleFeatureDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("featureSchedule", (false));
    }
}
