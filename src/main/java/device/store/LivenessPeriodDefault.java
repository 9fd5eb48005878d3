/*
 * RealmObjectSchema.Function whose apply hands K1 of each object the field name livenessPeriod and
 * the int -1.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class LivenessPeriodDefault   implements RealmObjectSchema.Function {
    public LivenessPeriodDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("livenessPeriod", -1);
    }
}
