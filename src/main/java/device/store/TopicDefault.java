/*
 * RealmObjectSchema.Function whose apply hands K1 of each object topic and an empty string.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class TopicDefault implements RealmObjectSchema.Function {
    public TopicDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("topic", (""));
    }
}
