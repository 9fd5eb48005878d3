/*
 * Clears the shared NfcUtils.busy flag, then starts a new Wi-Fi scan through a fresh WifiConnector
 * built from the SSID input, the application context and the config screen.
 */
package app.netio.ui;

import android.view.View;

import cz.melnodor.netio.NFCquickWifiConfig;

import app.nfc.NfcUtils;
import app.nfc.WifiConnector;

public class QuickWifiRetryClickListener implements View.OnClickListener {

    public final NFCquickWifiConfig config;

    public QuickWifiRetryClickListener(NFCquickWifiConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        NfcUtils.busy = false;
        WifiConnector wifiConnector = new WifiConnector(config.ssidInput, config.getApplicationContext(), config);
        wifiConnector.scanWifi();
    }
}
