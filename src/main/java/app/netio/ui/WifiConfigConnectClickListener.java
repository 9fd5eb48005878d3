/*
 * Sets the shared NfcUtils.busy flag and shows the upload tracker dialog with the connect texts;
 * unlike the quick config variant, no input check comes first.
 */
package app.netio.ui;

import android.view.View;

import cz.melnodor.netio.NFCwifiConfig;
import cz.melnodor.netio.R;

import app.nfc.NfcUtils;

public class WifiConfigConnectClickListener implements View.OnClickListener {

    public final NFCwifiConfig config;

    public WifiConfigConnectClickListener(NFCwifiConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        NfcUtils.busy = true;
        config.uploadTracker.show(config, R.string.dialog_nfc_connect_message, R.string.dialog_nfc_connect_button_text);
    }
}
