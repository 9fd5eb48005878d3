/*
 * A Realm transaction that builds an NFCitem from the quick Wi-Fi form plus the dialog's name
 * field, and stores it. It also writes an NFCLogItem describing the addition. It runs inside
 * config.realm.executeTransaction, so the id lookups on listener.config.realm use the same
 * instance as the realm parameter.
 */
package cz.melnodor.netio;

import app.Shortcuts;

import device.store.NFCLogItem;
import device.store.NFCitem;
import app.nfc.NfcUtils;

import io.realm.Realm;

import java.util.Date;

public class SaveProfileTransaction implements Realm.Transaction {

    public final AddProfileClickListener listener;

    public SaveProfileTransaction(AddProfileClickListener l) {
        listener = l;
    }

    @Override
    public void execute(Realm realm) {
        int nextId;
        Realm configRealm = listener.config.realm;
        // A null from Shortcuts.max is taken to mean there is no id to build on, and numbering
        // starts at 0. Otherwise maxPlus with an increment of 1 supplies the new id.
        if (Shortcuts.max(configRealm, configRealm, NFCitem.class, "nfcItemID") == null) {
            nextId = 0;
        } else {
            Realm lokalRealm = listener.config.realm;
            nextId = Shortcuts.maxPlus(lokalRealm, lokalRealm, NFCitem.class, "nfcItemID", 1);
        }
        String itemName = Shortcuts.textOf(listener.nameInput);
        String era = Shortcuts.textOf(listener.config.ssidInput);
        String secretKey = Shortcuts.textOf(listener.config.wifiPasswordInput);
        String deviceId = Shortcuts.textOf(listener.config.deviceNameInput);
        // The login password is passed to the constructor before the username, and that order has
        // to match NFCitem's parameters.
        String nm = Shortcuts.textOf(listener.config.loginPasswordInput);
        String username = Shortcuts.textOf(listener.config.loginUsernameInput);
        String hexConf = Shortcuts.textOf(listener.config.hexConfigInput);
        NFCitem newProfile = new NFCitem(nextId, itemName, era, secretKey, deviceId, nm, username, hexConf);
        // copyToRealmOrUpdate replaces any existing row with the same id instead of failing.
        realm.copyToRealmOrUpdate(newProfile);

        NFCLogItem nfcLogItem = new NFCLogItem();

        nfcLogItem.timestamp = new Date();
        // The label joins three formatted resource strings built from the raw field texts, not the
        // Shortcuts.textOf values stored in the profile.
        nfcLogItem.label = listener.config.getString(R.string.log_new_item_added_placeholder, listener.nameInput.getText().toString())
                + listener.config.getString(R.string.log_placeholder_ssid, listener.config.ssidInput.getText().toString())
                + listener.config.getString(R.string.log_placeholder_device_name, listener.config.deviceNameInput.getText().toString());
        // The log entry takes its own id from NfcUtils.getLogItemId, separate from the profile id.
        nfcLogItem.recordId = NfcUtils.getLogItemId();
        nfcLogItem.value = 3;
        realm.copyToRealmOrUpdate(nfcLogItem);
    }
}
