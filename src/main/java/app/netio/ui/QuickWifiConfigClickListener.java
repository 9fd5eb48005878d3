/*
 * Starts the NFCquickWifiConfig activity from the core activity with a plain explicit intent
 * carrying no extras.
 */
package app.netio.ui;

import android.content.Intent;
import android.view.View;

import cz.melnodor.netio.NFCnetioCore;
import cz.melnodor.netio.NFCquickWifiConfig;

public class QuickWifiConfigClickListener implements View.OnClickListener {

    public final NFCnetioCore core;

    public QuickWifiConfigClickListener(NFCnetioCore core) {
        this.core = core;
    }

    @Override
    public void onClick(View v) {
        Intent startWifiIntent = new Intent(core, NFCquickWifiConfig.class);
        core.startActivity(startWifiIntent);
    }
}
