/*
 * Migration function that fills an output's groupName from the name of its parent device. For each
 * object it reads parentDeviceID and queries the NetioDevice class for the row whose idNetioDevice
 * equals it. It then reads that row's nameNetioDevice. When no row matches, the literal "Default
 * value" is used instead, and the result goes to K1 with groupName.
 */
package device.store;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;

import io.realm.RealmFieldType;
import io.realm.RealmQuery;
import io.realm.internal.Table;

public class GroupNameDefault  implements RealmObjectSchema.Function {
    /**
     * Dynamic realm that holds the NetioDevice rows searched for each migrated object.
     */
    public final DynamicRealm realm;

    public GroupNameDefault(DefaultsProvider context, DynamicRealm realm) {
        this.realm = realm;
    }

    @Override
    public void apply(DynamicRealmObject obj) {
        //Sets groupName to the name of the parent device
        realm.a();
        // Stops with IllegalArgumentException before building the query when no NetioDevice table
        // exists.
        if (!realm.sharedRealm.hasTable(Table.j("NetioDevice"))) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + "NetioDevice");
        }

        String value;

        DynamicRealmObject parentDevice;
        RealmQuery<DynamicRealmObject> query = new RealmQuery<>(realm, "NetioDevice"); //Constructing a query

        // Reads parentDeviceID of the migrated object
        obj.b.c.a();
        long parentColumn = obj.b.b.q("parentDeviceID");
        long parentId;
        try {
            parentId = obj.b.b.n(parentColumn);
        } catch (IllegalArgumentException e) {
            obj.I1("parentDeviceID", parentColumn, RealmFieldType.INTEGER);
            throw e;
        }
        // The id is narrowed to int for the query, so ids beyond the int range wrap before
        // matching.
        query.equalTo("idNetioDevice", (int) parentId); //Searching for the parent device
        parentDevice = query.findFirst();

        if(parentDevice != null) {
            parentDevice.b.c.a();
            long nameColumn = parentDevice.b.b.q("nameNetioDevice");
            try {
                value = parentDevice.b.b.o(nameColumn);
            } catch (IllegalArgumentException e) {
                parentDevice.I1("nameNetioDevice", nameColumn, RealmFieldType.STRING);
                throw e;
            }
        } else {
            value = "Default value";
        }
        obj.K1("groupName", value);
    }
}
