/*
 * Adds a log entry for a quick Wi-Fi configuration upload, built from the config screen's current
 * SSID and device name inputs.
 */
package app.netio.ui;

import cz.melnodor.netio.NFCquickWifiConfig;
import cz.melnodor.netio.R;

import device.store.NFCLogItem;
import app.nfc.NfcUtils;

import java.util.Date;

public class QuickWifiLogTransaction implements io.realm.Realm.Transaction {

    public final NFCquickWifiConfig config;
    public final String logPrefix;

    public QuickWifiLogTransaction(NFCquickWifiConfig config, String logPrefix) {
        this.config = config;
        this.logPrefix = logPrefix;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        NFCLogItem logItem = new NFCLogItem();
        logItem.timestamp = new Date();
        // The label is the uploaded text, a line break, the caller's prefix, then the SSID and
        // device name placeholders filled from the inputs.
        logItem.label = config.getString(R.string.log_quick_config_uploaded_placeholder) + System.getProperty("line.separator") + logPrefix + config.getString(R.string.log_placeholder_ssid, config.ssidInput.getText().toString()) + config.getString(R.string.log_placeholder_device_name, config.deviceNameInput.getText().toString());
        logItem.recordId = NfcUtils.getLogItemId();
        // Stored with value 1 and a record id taken from NfcUtils.getLogItemId.
        logItem.value = 1;
        realm.copyToRealmOrUpdate(logItem);
    }
}
