/*
 * Validates the device form, then either updates the edited device or builds and stores a new one,
 * and closes the activity. Editing is delegated to DeviceUpdateTransaction, which reads the inputs
 * itself. A new device is assembled here from the inputs and handed to DeviceSaveTransaction,
 * which also creates its outputs.
 */
package app.netio.ui;

import android.view.View;

import cz.melnodor.netio.AddNewDeviceActivity;

import app.Shortcuts;

import device.store.Device;
import device.store.NetioType;

import java.util.Date;

public class DeviceSaveClickListener implements View.OnClickListener {

    public final AddNewDeviceActivity activity;

    public DeviceSaveClickListener(AddNewDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The && chain stops at the first field that fails, so validateRequiredField is not called
        // on the fields after it.
        boolean allValid = activity.validateRequiredField(activity.nameInput)
                && activity.validateRequiredField(activity.addressInput)
                && activity.validateRequiredField(activity.portInput)
                && activity.validateRequiredField(activity.usernameInput)
                && activity.validateRequiredField(activity.passwordInput);

        // If any field is invalid, nothing is saved and the activity stays open.
        if (allValid) {
            if (activity.isEditMode) {
                activity.realm.executeTransaction(new DeviceUpdateTransaction(activity));
            } else {
                Date created = new Date();
                int newId;
                // Next free device id, starting at 0 when no device is stored yet
                if (Shortcuts.max(activity.realm, activity.realm, Device.class, "idNetioDevice") == null) {
                    newId = 0;
                } else {
                    newId = Shortcuts.maxPlus(activity.realm, activity.realm, Device.class, "idNetioDevice", 1);
                }
                String name = Shortcuts.textOf(activity.nameInput);
                String storedMac = activity.macAddress;
                // A missing MAC address is stored as an empty string instead of null.
                String macAddress = storedMac == null ? "" : storedMac;
                String address = Shortcuts.textOf(activity.addressInput);
                String port = Shortcuts.textOf(activity.portInput);
                String username = Shortcuts.textOf(activity.usernameInput);
                String password = Shortcuts.textOf(activity.passwordInput);
                Boolean https = activity.httpsSwitch.isChecked();
                // Both the type object and the stored type id come from typeInput's view id, which
                // DeviceTypeDialogListener sets to the chosen type's id.
                NetioType netioType = activity.findNetioType(activity.typeInput.getId());
                int typeId = activity.typeInput.getId();
                final Device item = new Device(newId, created, name, macAddress, address, port, username, password,
                        https, 0, netioType, null, typeId, true, null, "", "", false, false, "", false, -1);
                activity.realm.executeTransaction(new DeviceSaveTransaction(activity, item));
            }
            activity.finish();
        }
    }
}
