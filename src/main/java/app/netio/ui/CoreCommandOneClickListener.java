/*
 * Click handler that opens the core's profile chooser with the fixed argument 99977; the Two
 * variant passes 99988.
 */
package app.netio.ui;

import android.view.View;

import cz.melnodor.netio.NFCnetioCore;

public class CoreCommandOneClickListener implements View.OnClickListener{

    public final NFCnetioCore core;

    public CoreCommandOneClickListener(NFCnetioCore core) {
        this.core = core;
    }

    @Override
    public void onClick(View v) {
        NFCnetioCore.showProfileChooser(core, 99977);
    }
}
