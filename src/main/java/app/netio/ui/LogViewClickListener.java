/*
 * Starts the NFClog activity with an explicit intent, using the core activity as both the intent's
 * context and the launcher.
 */
package app.netio.ui;

import android.content.Intent;
import android.view.View;

import cz.melnodor.netio.NFClog;
import cz.melnodor.netio.NFCnetioCore;

public class LogViewClickListener implements View.OnClickListener {

    public final NFCnetioCore core;

    public LogViewClickListener(NFCnetioCore core) {
        this.core = core;
    }

    @Override
    public void onClick(View v) {
        Intent startLogIntent = new Intent(core, NFClog.class);
        core.startActivity(startLogIntent);
    }
}
