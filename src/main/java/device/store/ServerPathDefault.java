/*
 * RealmObjectSchema.Function whose apply hands K1 of each object serverPath and one fixed server
 * address string.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public class ServerPathDefault   implements RealmObjectSchema.Function {
    public ServerPathDefault(DefaultsProvider context) {
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        obj.K1("serverPath", ("https://server.example"));
    }
}
