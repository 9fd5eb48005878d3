/*
 * Starts the NFCdiscover activity from the core activity, which serves as both the intent's
 * context and the launcher; no extras are passed.
 */
package app.netio.ui;

import android.content.Intent;
import android.view.View;

import cz.melnodor.netio.NFCdiscover;
import cz.melnodor.netio.NFCnetioCore;

public class NfcDiscoverClickListener implements View.OnClickListener {

    public final NFCnetioCore core;

    public NfcDiscoverClickListener(NFCnetioCore core) {
        this.core = core;
    }

    @Override
    public void onClick(View v) {
        Intent startDiscoverIntent = new Intent(core, NFCdiscover.class);
        core.startActivity(startDiscoverIntent);
    }
}
