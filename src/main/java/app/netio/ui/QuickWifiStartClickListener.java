/*
 * Shows the quick Wi-Fi screen's add-profile dialog only when NFCquickWifiConfig.isValidInput
 * accepts its inputs; otherwise a click has no effect.
 */
package app.netio.ui;

import android.view.View;

import cz.melnodor.netio.NFCquickWifiConfig;

public class QuickWifiStartClickListener implements View.OnClickListener {

    public final NFCquickWifiConfig config;

    public QuickWifiStartClickListener(NFCquickWifiConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        if (NFCquickWifiConfig.isValidInput(config)) {
            config.showAddProfileDialog();
        }
    }
}
