/*
 * Copies the form's current values onto the device being edited and rebuilds its output records
 * when the chosen type needs a different number of them.
 */
package app.netio.ui;

import cz.melnodor.netio.AddNewDeviceActivity;

import app.Shortcuts;

import device.store.Device;
import device.store.DeviceOutput;
import app.nfc.NfcUtils;

import io.realm.RealmQuery;

public class DeviceUpdateTransaction implements io.realm.Realm.Transaction {

    public final AddNewDeviceActivity activity;

    public DeviceUpdateTransaction(AddNewDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        Device item = AddNewDeviceActivity.findEditedDevice(activity);

        RealmQuery<DeviceOutput> query = Shortcuts.query(realm, realm, DeviceOutput.class);
        query.equalTo("parentDeviceID", item.getIdNetioDevice());
        io.realm.OrderedRealmCollectionImpl outputs = query.findAll();
        // Recreate the outputs when the device type has a different output count
        if (outputs.size() != NfcUtils.findDeviceType(activity.typeInput.getId()).outputCount) {
            outputs.deleteAllFromRealm();
            realm.insertOrUpdate(AddNewDeviceActivity.createDeviceOutputs(activity, activity.typeInput.getId(), item));
        }

        // Each text field is trimmed before storing; the HTTPS flag and the type come straight
        // from the switch and typeInput's id.
        item.setAddress(activity.addressInput.getText().toString().trim());
        item.setName(activity.nameInput.getText().toString().trim());
        item.setUsername(activity.usernameInput.getText().toString().trim());
        item.setPassword(activity.passwordInput.getText().toString().trim());
        item.setPort(activity.portInput.getText().toString().trim());
        item.setHttps(activity.httpsSwitch.isChecked());
        item.setNetioType(activity.findNetioType(activity.typeInput.getId()));
        item.setTypeId(activity.typeInput.getId());
    }
}
