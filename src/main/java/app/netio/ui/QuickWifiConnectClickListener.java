/*
 * When NFCquickWifiConfig.isValidInput accepts the inputs, sets the shared NfcUtils.busy flag and
 * then shows the NFC helper dialog with the connect message and button text; otherwise the click
 * does nothing.
 */
package app.netio.ui;

import android.view.View;

import cz.melnodor.netio.NFCquickWifiConfig;
import cz.melnodor.netio.R;

import app.nfc.NfcUtils;

public class QuickWifiConnectClickListener implements View.OnClickListener {

    public final NFCquickWifiConfig config;

    public QuickWifiConnectClickListener(NFCquickWifiConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        if (NFCquickWifiConfig.isValidInput(config)) {
            NfcUtils.busy = true;
            config.nfcHelper.show(config, R.string.dialog_nfc_connect_message, R.string.dialog_nfc_connect_button_text);
        }
    }
}
