/*
 * A Realm transaction that renames an output. It writes the label and group to the stored record
 * reached through output.schedule and marks that record modified. It then copies the same name and
 * group into the in-memory DeviceOutput's name and description.
 */
package app.netio.ui;

import app.model.DeviceOutput;

import io.realm.Realm;

public class ItemRenameTransaction implements Realm.Transaction {
    public final DeviceOutput output;
    public final String name;
    public final String group;

    public ItemRenameTransaction(OutputEditCallback callback, DeviceOutput device, String name, String group) {
        this.output = device;
        this.name = name;
        this.group = group;
    }

    @Override
    public void execute(Realm realm) {
        final DeviceOutput loaded = output;
        device.store.DeviceOutput stateDb = loaded.schedule;
        // When schedule is null nothing is changed, including the in-memory fields.
        if (stateDb != null) {
            stateDb.setLabel(name);
            stateDb.setGroup(group);
            stateDb.setModified(true);
            loaded.description = group;
            loaded.name = name;
        }
    }
}
