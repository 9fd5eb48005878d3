/*
 * Realm transaction that writes item's position and otherPosition into the two outputs' schedules,
 * and also copies otherItem's description into its schedule. Each write happens only when that
 * output has a schedule and a non-zero id.
 */
package app.adapter;

import app.model.DeviceOutput;

import io.realm.Realm;

public class GroupToggleCallback implements Realm.Transaction {

    public final DeviceOutput item;
    public final int position;

    public final DeviceOutput otherItem;
    public final int otherPosition;

    public GroupToggleCallback(OutputGroupAdapter adapter, DeviceOutput item, int position, DeviceOutput otherItem, int otherPosition) {
        this.item = item;
        this.position = position;
        this.otherItem = otherItem;
        this.otherPosition = otherPosition;
    }

    @Override
    public void execute(Realm realm) {
        // In OutputGroupAdapter an id of 0 marks a group header row, so header items are skipped.
        if (item.schedule != null && item.id != 0) {
            item.schedule.setPosition(position);
        }

        if (otherItem.schedule != null && otherItem.id != 0) {
            otherItem.schedule.setPosition(otherPosition);
            otherItem.schedule.setDescription(otherItem.description);
        }
    }
}
