/*
 * Writes a new device together with the output records that
 * AddNewDeviceActivity.createDeviceOutputs builds for the type held in typeInput's id, both within
 * the caller's single transaction.
 */
package app.netio.ui;

import cz.melnodor.netio.AddNewDeviceActivity;

import device.store.Device;

public class DeviceSaveTransaction implements io.realm.Realm.Transaction {

    public final AddNewDeviceActivity activity;
    public final Device device;

    public DeviceSaveTransaction(AddNewDeviceActivity activity, Device device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        realm.copyToRealmOrUpdate(device);
        realm.insertOrUpdate(AddNewDeviceActivity.createDeviceOutputs(activity, activity.typeInput.getId(), device));
    }
}
